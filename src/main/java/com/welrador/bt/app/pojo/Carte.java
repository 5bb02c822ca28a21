/*
 * Carries five text values as a mutable bean, with one getter and one setter per field. The class
 * declares no constructor, so Java supplies a no-argument one and every field starts as null.
 */
package com.welrador.bt.app.pojo;

public class Carte {
    /**
     * Every field is a plain string, so any formatting, parsing or comparison is left to the code
     * that reads these values.
     */
    private String mDateFinValidation;
    private String mNumeroAffiche;
    private String mNumeroParams;
    private String mState;
    private String mType;



    public String getMDateFinValidation() {
        return mDateFinValidation;
    }

    public String getMNumeroAffiche() {
        return mNumeroAffiche;
    }

    public String getMNumeroParams() {
        return mNumeroParams;
    }

    public String getMState() {
        return mState;
    }

    public String getMType() {
        return mType;
    }

    public void setMDateFinValidation(String mDateFinValidation) {
        this.mDateFinValidation = mDateFinValidation;
    }

    public void setMNumeroAffiche(String mNumeroAffiche) {
        this.mNumeroAffiche = mNumeroAffiche;
    }

    public void setMNumeroParams(String mNumeroParams) {
        this.mNumeroParams = mNumeroParams;
    }

    public void setMState(String mState) {
        this.mState = mState;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }
}
