/*
 * Carries eight values, four int counts and four strings, as a mutable bean. Each field has its
 * own getter and setter, and nothing checks the fields against each other.
 */
package com.welrador.bt.app.pojo;

public class Chequier {
    /**
     * The int fields default to 0 when never set, so a reader cannot tell an unset count from a
     * real zero.
     */
    private int mComptablises;
    private int mCredit;
    /**
     * The string fields are stored and returned exactly as given, with no date parsing or
     * validation.
     */
    private String mDate;
    private int mDebit;
    private String mDebut;
    private String mEtat;
    private String mFin;
    private int mNombre;

    public int getMComptablises() {
        return mComptablises;
    }

    public int getMCredit() {
        return mCredit;
    }

    public String getMDate() {
        return mDate;
    }

    public int getMDebit() {
        return mDebit;
    }

    public String getMDebut() {
        return mDebut;
    }

    public String getMEtat() {
        return mEtat;
    }

    public String getMFin() {
        return mFin;
    }

    public int getMNombre() {
        return mNombre;
    }

    public void setMComptablises(int mComptablises) {
        this.mComptablises = mComptablises;
    }

    public void setMCredit(int mCredit) {
        this.mCredit = mCredit;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public void setMDebit(int mDebit) {
        this.mDebit = mDebit;
    }

    public void setMDebut(String mDebut) {
        this.mDebut = mDebut;
    }

    public void setMEtat(String mEtat) {
        this.mEtat = mEtat;
    }

    public void setMFin(String mFin) {
        this.mFin = mFin;
    }

    public void setMNombre(int mNombre) {
        this.mNombre = mNombre;
    }
}
