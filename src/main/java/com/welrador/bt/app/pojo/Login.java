/*
 * Plain mutable holder of the mAgence, mCode and mGouvernorat strings, a distance, a
 * latitude/longitude pair and an error message. Each value is read and written through one getter
 * and one setter, with no validation and no derived values.
 */
package com.welrador.bt.app.pojo;

public class Login {
    private String mAgence;
    private String mCode;
    /**
     * The three doubles start at 0.0, so an unset distance or position cannot be told apart from a
     * real zero.
     */
    private double mDistance;
    private String mGouvernorat;
    private double mLatitude;
    private double mLongitude;

    private String mMessageErreur;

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
     * These accessors are spelled getm/setm, unlike the getM form above, so lookup by accessor
     * name sees a different property name for this field.
     */
    public String getmMessageErreur() {
        return mMessageErreur;
    }

    public void setMAgence(String pAgence) {
        this.mAgence = pAgence;
    }

    public void setMCode(String pCode) {
        this.mCode = pCode;
    }

    public void setMDistance(double pDistance) {
        this.mDistance = pDistance;
    }

    public void setMGouvernorat(String pGouvernorat) {
        this.mGouvernorat = pGouvernorat;
    }

    public void setMLatitude(double pLatitude) {
        this.mLatitude = pLatitude;
    }

    public void setMLongitude(double pLongitude) {
        this.mLongitude = pLongitude;
    }

    public void setmMessageErreur(String pMessageErreur) {
        this.mMessageErreur = pMessageErreur;
    }

}
