/*
 * Carries ten values as a mutable bean, two of them int amounts and the rest strings, each read
 * and replaced through its own getter and setter. No field is computed from another, so the class
 * stores exactly what a caller sets.
 */
package com.welrador.bt.app.pojo;

public class CreditMoyenTerme {

    private String mDateBlocage;
    private String mDateDernierEcheance;
    private String mDateProchaineEcheanceI;
    private String mDateProchaineEcheanceP;
    private String mMontanTotalEcheance;
    /**
     * mMontantBlocage and mMontantRegle are ints that default to 0 and hold only whole numbers,
     * while the other amounts are strings.
     */
    private int mMontantBlocage;
    private String mMontantProchaineEcheanceP;
    /**
     * The accessors keep this exact spelling: getMMontantProchianeEcheanceI and
     * setMMontantProchianeEcheanceI.
     */
    private String mMontantProchianeEcheanceI;
    private int mMontantRegle;
    /**
     * mMontantRegleDisplay is set separately and is not derived from mMontantRegle. Its accessors
     * use a lowercase m: getmMontantRegleDisplay and setmMontantRegleDisplay.
     */
    private String mMontantRegleDisplay;

    public String getMDateBlocage() {
        return mDateBlocage;
    }

    public String getMDateDernierEcheance() {
        return mDateDernierEcheance;
    }

    public String getMDateProchaineEcheanceI() {
        return mDateProchaineEcheanceI;
    }

    public String getMDateProchaineEcheanceP() {
        return mDateProchaineEcheanceP;
    }

    public String getMMontanTotalEcheance() {
        return mMontanTotalEcheance;
    }

    public int getMMontantBlocage() {
        return mMontantBlocage;
    }

    public String getMMontantProchaineEcheanceP() {
        return mMontantProchaineEcheanceP;
    }

    public String getMMontantProchianeEcheanceI() {
        return mMontantProchianeEcheanceI;
    }

    public int getMMontantRegle() {
        return mMontantRegle;
    }

    public String getmMontantRegleDisplay() {
        return mMontantRegleDisplay;
    }

    public void setMDateBlocage(String mDateBlocage) {
        this.mDateBlocage = mDateBlocage;
    }

    public void setMDateDernierEcheance(String mDateDernierEcheance) {
        this.mDateDernierEcheance = mDateDernierEcheance;
    }

    public void setMDateProchaineEcheanceI(String mDateProchaineEcheanceI) {
        this.mDateProchaineEcheanceI = mDateProchaineEcheanceI;
    }

    public void setMDateProchaineEcheanceP(String mDateProchaineEcheanceP) {
        this.mDateProchaineEcheanceP = mDateProchaineEcheanceP;
    }

    public void setMMontanTotalEcheance(String mMontanTotalEcheance) {
        this.mMontanTotalEcheance = mMontanTotalEcheance;
    }

    public void setMMontantBlocage(int mMontantBlocage) {
        this.mMontantBlocage = mMontantBlocage;
    }

    public void setMMontantProchaineEcheanceP(String mMontantProchaineEcheanceP) {
        this.mMontantProchaineEcheanceP = mMontantProchaineEcheanceP;
    }

    public void setMMontantProchianeEcheanceI(String mMontantProchianeEcheanceI) {
        this.mMontantProchianeEcheanceI = mMontantProchianeEcheanceI;
    }

    public void setMMontantRegle(int mMontantRegle) {
        this.mMontantRegle = mMontantRegle;
    }

    public void setmMontantRegleDisplay(String mMontantRegleDisplay) {
        this.mMontantRegleDisplay = mMontantRegleDisplay;
    }
}
