/*
 * Holds six strings, among them mCoursCloture, mMontant and mQte, so prices and quantities stay
 * text and callers must parse them. It has plain getters and setters, and every field is null
 * until set.
 */
package com.welrador.bt.app.pojo;

public class PortfeuilleCompte {

    private String mCoursCloture;
    private String mDate;
    private String mMontant;
    private String mNature;
    private String mNomValuer;
    /**
     * As a String, mQte keeps exactly the text it was given; any sum or comparison needs a
     * conversion first.
     */
    private String mQte;

    public String getMCoursCloture(){
        return mCoursCloture;
    }
    public String getMDate(){
        return mDate;
    }
    public String getMMontant(){
        return mMontant;
    }
    public String getMNature(){
        return mNature;
    }
    public String getMNomValuer(){
        return mNomValuer;
    }
    public String getMQte(){
        return mQte;
    }

    public void setMCoursCloture(String pCoursCloture){
        this.mCoursCloture = pCoursCloture;
    }
    public void setMDate(String pDate){
        this.mDate = pDate;
    }
    public void setMMontant(String pMontant){
        this.mMontant = pMontant;
    }
    public void setMNature(String pNature){
        this.mNature = pNature;
    }
    public void setMNomValuer(String pNomValuer){
        this.mNomValuer = pNomValuer;
    }
    public void setMQte(String pQte){
        this.mQte = pQte;
    }
}
