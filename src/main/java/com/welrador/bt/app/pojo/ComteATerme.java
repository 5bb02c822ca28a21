/*
 * Carries six text values as a mutable bean with a getter and setter for each. Nothing is parsed,
 * so each value stays exactly as it was set.
 */
package com.welrador.bt.app.pojo;

public class ComteATerme {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the getters and setters.
     */
    String mBlocage;
    String mCapital;
    String mEcheance;
    String mNb;
    String mTaux;
    String mTotal;



    public String getMBlocage() {
        return mBlocage;
    }

    public String getMCapital() {
        return mCapital;
    }

    public String getMEcheance() {
        return mEcheance;
    }

    public String getMNb() {
        return mNb;
    }

    public String getMTaux() {
        return mTaux;
    }

    public String getMTotal() {
        return mTotal;
    }



    public void setMBlocage(String mBlocage) {
        this.mBlocage = mBlocage;
    }

    public void setMCapital(String mCapital) {
        this.mCapital = mCapital;
    }

    public void setMEcheance(String mEcheance) {
        this.mEcheance = mEcheance;
    }

    public void setMNb(String mNb) {
        this.mNb = mNb;
    }

    public void setMTaux(String mTaux) {
        this.mTaux = mTaux;
    }

    public void setMTotal(String mTotal) {
        this.mTotal = mTotal;
    }

}
