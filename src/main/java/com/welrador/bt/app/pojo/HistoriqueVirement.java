/*
 * Carries four text values as a mutable bean with a getter and setter per field. The class
 * declares no constructor, so the implicit no-argument one leaves every field null.
 */
package com.welrador.bt.app.pojo;

public class HistoriqueVirement {
    private String mDateEcheance;
    private String mEtat;
    /**
     * mMontant is kept as text, so no amount check or rounding happens here.
     */
    private String mMontant;
    private String mRefEnvoie;

    public String getMDateEcheance() {
        return mDateEcheance;
    }

    public String getMEtat() {
        return mEtat;
    }

    public String getMMontant() {
        return mMontant;
    }

    public String getMRefEnvoie() {
        return mRefEnvoie;
    }

    public void setMDateEcheance(String mDateEcheance) {
        this.mDateEcheance = mDateEcheance;
    }

    public void setMEtat(String mEtat) {
        this.mEtat = mEtat;
    }

    public void setMMontant(String mMontant) {
        this.mMontant = mMontant;
    }

    public void setMRefEnvoie(String mRefEnvoie) {
        this.mRefEnvoie = mRefEnvoie;
    }
}
