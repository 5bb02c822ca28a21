/*
 * Carries eight text values as a mutable bean, each with a getter and setter, and toString renders
 * every one of them. No field is parsed or checked, so each value reads back exactly as it was
 * set.
 */
package com.welrador.bt.app.pojo;

public class DetailOperationCarte {
    private String mCommercant;
    private String mDate;
    private String mDeviseOrigine;
    private String mMontant;
    private String mMontantOrigine;
    private String mOperation;
    private String mSolde;
    private String mArreteLe;

    /**
     * The accessors for mArreteLe come first in the class, but toString prints this field last,
     * after mSolde.
     */
    public String getMArreteLe() {
        return mArreteLe;
    }

    public String getMCommercant() {
        return mCommercant;
    }

    public String getMDate() {
        return mDate;
    }

    public String getMDeviseOrigine() {
        return mDeviseOrigine;
    }

    public String getMMontant() {
        return mMontant;
    }

    public String getMMontantOrigine() {
        return mMontantOrigine;
    }

    public String getMOperation() {
        return mOperation;
    }

    public String getMSolde() {
        return mSolde;
    }

    public void setMArreteLe(String mArreteLe) {
        this.mArreteLe = mArreteLe;
    }

    public void setMCommercant(String mCommercant) {
        this.mCommercant = mCommercant;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public void setMDeviseOrigine(String mDeviseOrigine) {
        this.mDeviseOrigine = mDeviseOrigine;
    }

    public void setMMontant(String mMontant) {
        this.mMontant = mMontant;
    }

    public void setMMontantOrigine(String mMontantOrigine) {
        this.mMontantOrigine = mMontantOrigine;
    }

    public void setMOperation(String mOperation) {
        this.mOperation = mOperation;
    }

    public void setMSolde(String mSolde) {
        this.mSolde = mSolde;
    }

    /**
     * Builds "DetailOperationCarte{...}" listing the eight fields in declaration order, each
     * wrapped in single quotes. For example, mCommercant "Shop" with the rest unset gives
     * mCommercant='Shop', mDate='null' and so on, because a null field is concatenated as the text
     * null. Quotes inside a value are not escaped.
     */
    @Override
    public String toString() {
        return "DetailOperationCarte{" +
                "mCommercant='" + mCommercant + '\'' +
                ", mDate='" + mDate + '\'' +
                ", mDeviseOrigine='" + mDeviseOrigine + '\'' +
                ", mMontant='" + mMontant + '\'' +
                ", mMontantOrigine='" + mMontantOrigine + '\'' +
                ", mOperation='" + mOperation + '\'' +
                ", mSolde='" + mSolde + '\'' +
                ", mArreteLe='" + mArreteLe + '\'' +
                '}';
    }
}
