package com.welrador.bt.app.pojo;

import b.e.a.d.e;
import b.e.a.i.a_2;

/**
 * Instances map to rows of the "devis" table; each field marked with e is stored as a column.
 */
@a_2(tableName = "devis")
public class Devis {

    @e
    private String dateDevise;

    @e
    private String drapeau;

    /**
     * The buy and sell rates are strings, so they are stored exactly as received.
     */
    @e
    private String mAchatbT;

    @e
    private String mDevise;

    @e
    private String mLibelle;

    @e
    private String mMontantConversion;

    @e
    private String mUnite;

    @e
    private String mVenteBt;
    /**
     * The id is generated on insert unless a non-zero id is already set, since
     * allowGeneratedIdInsert is on.
     */
    @e(generatedId = true , allowGeneratedIdInsert = true)
    public int id;


    /**
     * A public no-argument constructor is kept so instances can be created before the fields are
     * filled in.
     */
    public Devis() {
    }

    public String getDateDevise() {
        return dateDevise;
    }

    public String getDrapeau() {
        return drapeau;
    }

    public String getMAchatbT() {
        return mAchatbT;
    }

    public String getMDevise() {
        return mDevise;
    }

    public String getMLibelle() {
        return mLibelle;
    }

    public String getMMontantConversion() {
        return mMontantConversion;
    }

    public String getMUnite() {
        return mUnite;
    }

    public String getMVenteBt() {
        return mVenteBt;
    }

    public void setDateDevise(String dateDevise) {
        this.dateDevise = dateDevise;
    }

    public void setDrapeau(String drapeau) {
        this.drapeau = drapeau;
    }

    public void setMAchatbT(String mAchatbT) {
        this.mAchatbT = mAchatbT;
    }

    public void setMDevise(String mDevise) {
        this.mDevise = mDevise;
    }

    public void setMLibelle(String mLibelle) {
        this.mLibelle = mLibelle;
    }

    public void setMMontantConversion(String mMontantConversion) {
        this.mMontantConversion = mMontantConversion;
    }

    public void setMUnite(String mUnite) {
        this.mUnite = mUnite;
    }

    public void setMVenteBt(String mVenteBt) {
        this.mVenteBt = mVenteBt;
    }
}
