/*
 * Holds eight text values plus a generated key as a mutable bean persisted through the table
 * mapping declared below. ORMLite creates instances with the no-argument constructor and fills the
 * annotated fields. Other code reads and writes the values through the getter and setter pairs.
 */
package com.welrador.bt.app.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Instances map to rows of the "devis" table; each field marked with DatabaseField is stored as a column.
 */
@DatabaseTable(tableName = "devis")
public class Devis {

    @DatabaseField
    private String dateDevise;

    @DatabaseField
    private String drapeau;

    /**
     * Every column here is a String, so the database holds these values as text, and any
     * arithmetic or numeric sorting needs parsing by the caller.
     */
    @DatabaseField
    private String mAchatbT;

    @DatabaseField
    private String mDevise;

    @DatabaseField
    private String mLibelle;

    @DatabaseField
    private String mMontantConversion;

    @DatabaseField
    private String mUnite;

    @DatabaseField
    private String mVenteBt;
    /**
     * The database fills this key on insert while it is 0. With allowGeneratedIdInsert set, a
     * nonzero id assigned beforehand is inserted as given.
     */
    @DatabaseField(generatedId = true , allowGeneratedIdInsert = true)
    public int id;


    /**
     * ORMLite requires this no-argument constructor to build one instance per row it reads.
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
