/*
 * Carries four text values as a mutable bean, each with one getter and one setter. Every field
 * starts as null and no value is parsed or checked, so reading an unset field returns null rather
 * than an empty string.
 */
package com.welrador.bt.app.pojo;

public class HistoriqueActivationJeunesseCartes {
    private String mDate;
    private String mLibelle;
    private String mMontant;
    private String mPorteur;

    public HistoriqueActivationJeunesseCartes() {
    }

    public String getMDate() {
        return mDate;
    }

    public String getMLibelle() {
        return mLibelle;
    }

    public String getMMontant() {
        return mMontant;
    }

    public String getMPorteur() {
        return mPorteur;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public void setMLibelle(String mLibelle) {
        this.mLibelle = mLibelle;
    }

    public void setMMontant(String mMontant) {
        this.mMontant = mMontant;
    }

    public void setMPorteur(String mPorteur) {
        this.mPorteur = mPorteur;
    }
}
