package com.welrador.bt.app.pojo;

import b.e.a.d.e;
import b.e.a.i.a_2;

/**
 * Instances map to rows of the "agence" table through the a_2 annotation; each field marked with e
 * is stored as a column.
 */
@a_2(tableName = "agence")
public class AgenceDab {

    @e
    private String mAdresse;
    @e
    private String mAgence;
    @e
    private String mCode;
    @e
    private double mDistance;
    @e
    private String mFax;
    @e
    private String mGouvernorat;
    @e
    private double mLatitude;
    @e
    private double mLongitude;
    @e
    private String mTelephone;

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
     * The getters and setters for address, fax and telephone use a lowercase "m" prefix, unlike
     * the other accessors.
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
