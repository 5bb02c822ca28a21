/*
 * Holds nine values (six strings and three doubles) as a mutable bean that the table mapping
 * declared below persists. ORMLite creates instances with the no-argument constructor and fills
 * the annotated fields. Other code moves values in and out through the getter and setter pairs,
 * which do no checks.
 */
package com.welrador.bt.app.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Instances map to rows of the "agence" table through the DatabaseTable annotation; each field marked with DatabaseField
 * is stored as a column.
 */
@DatabaseTable(tableName = "agence")
public class AgenceDab {

    @DatabaseField
    private String mAdresse;
    @DatabaseField
    private String mAgence;
    @DatabaseField
    private String mCode;
    @DatabaseField
    private double mDistance;
    @DatabaseField
    private String mFax;
    @DatabaseField
    private String mGouvernorat;
    @DatabaseField
    private double mLatitude;
    @DatabaseField
    private double mLongitude;
    @DatabaseField
    private String mTelephone;

    /**
     * The database assigns this key on insert while it holds its default of 0. Because
     * allowGeneratedIdInsert is set, a nonzero id set beforehand is inserted as given instead.
     */
    @DatabaseField(generatedId = true , allowGeneratedIdInsert = true)
    public int id;
    /**
     * ORMLite needs this no-argument constructor to build an instance for each row it reads; unset
     * doubles stay 0.0 and unset strings stay null.
     */
    public AgenceDab() {
    }

    public String getMAgence() {
        return mAgence;
    }

    public String getMCode() {
        return mCode;
    }

    public double getMDistance() {
        return mDistance;
    }

    public String getMGouvernorat() {
        return mGouvernorat;
    }

    public double getMLatitude() {
        return mLatitude;
    }

    public double getMLongitude() {
        return mLongitude;
    }

    /**
     * Getter and setter names mix "M" and "m" after get/set, as in getmAdresse here, so callers
     * must use each exact spelling.
     */
    public String getmAdresse() {
        return mAdresse;
    }

    public String getmFax() {
        return mFax;
    }

    public String getmTelephone() {
        return mTelephone;
    }

    public void setMAgence(String mAgence) {
        this.mAgence = mAgence;
    }

    public void setMCode(String mCode) {
        this.mCode = mCode;
    }

    public void setMDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public void setMGouvernorat(String mGouvernorat) {
        this.mGouvernorat = mGouvernorat;
    }

    public void setMLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setMLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setmAdresse(String mAdresse) {
        this.mAdresse = mAdresse;
    }

    public void setmFax(String mFax) {
        this.mFax = mFax;
    }

    public void setmTelephone(String mTelephone) {
        this.mTelephone = mTelephone;
    }
}
