/*
 * Carries eleven values as a mutable bean, nine as strings and two as ints, exposed through getter
 * and setter pairs. toString prints only two of these values.
 */
package com.welrador.bt.app.pojo;

public class CompteUser {

    private String mAgence;
    /**
     * mCodeDevise and mNumberDecimal are ints that default to 0 when unset. Nothing here ties the
     * decimal count to how mSolde is written.
     */
    private int mCodeDevise;
    private String mCompte;
    private String mCompte310;
    private String mCompte6;
    private String mIBAN;
    private String mLibelleCompte;
    private int mNumberDecimal;
    private String mRIB;
    /**
     * mSolde is kept as text, so no rounding or numeric check happens in this class.
     */
    private String mSolde;
    private String mAbreviation;


    public String getMAgence() {
        return mAgence;
    }

    public int getMCodeDevise() {
        return mCodeDevise;
    }

    public String getMCompte() {
        return mCompte;
    }

    public String getMCompte310() {
        return mCompte310;
    }

    public String getMCompte6() {
        return mCompte6;
    }

    public String getMIBAN() {
        return mIBAN;
    }

    public String getMLibelleCompte() {
        return mLibelleCompte;
    }

    public int getMNumberDecimal() {
        return mNumberDecimal;
    }

    public String getMRIB() {
        return mRIB;
    }

    public String getMSolde() {
        return mSolde;
    }

    /**
     * This getter and its setter use a lowercase "m" after get/set, unlike the rest, so callers
     * must use that exact spelling.
     */
    public String getmAbreviation() {
        return mAbreviation;
    }

    public void setMAgence(String mAgence) {
        this.mAgence = mAgence;
    }

    public void setMCodeDevise(int mCodeDevise) {
        this.mCodeDevise = mCodeDevise;
    }

    public void setMCompte(String mCompte) {
        this.mCompte = mCompte;
    }

    public void setMCompte310(String mCompte310) {
        this.mCompte310 = mCompte310;
    }

    public void setMCompte6(String mCompte6) {
        this.mCompte6 = mCompte6;
    }

    public void setMIBAN(String mIBAN) {
        this.mIBAN = mIBAN;
    }

    public void setMLibelleCompte(String mLibelleCompte) {
        this.mLibelleCompte = mLibelleCompte;
    }

    public void setMNumberDecimal(int mNumberDecimal) {
        this.mNumberDecimal = mNumberDecimal;
    }

    public void setMRIB(String mRIB) {
        this.mRIB = mRIB;
    }

    public void setMSolde(String mSolde) {
        this.mSolde = mSolde;
    }

    public void setmAbreviation(String mAbreviation) {
        this.mAbreviation = mAbreviation;
    }

    /**
     * Builds a short label from only mCompte310 and mSolde. For example, "X" and "12.5" give "
     * Compte = X Solde = 12.5", with a leading space, and an unset field prints as null.
     */
    @Override
    public String toString() {
        return " Compte = " +mCompte310 + " Solde = "+mSolde;
    }
}
