/*
 * Carries two text values in a mutable bean. Both start as null and change only through the
 * setters, which store whatever string they are given without checking it.
 */
package com.welrador.bt.app.pojo;

public class BenefivaireVirement {
    private String mLibelleBenficaire;
    private String mRibBenficaire;

    public String getMLibelleBenficaire() {
        return mLibelleBenficaire;
    }

    public String getMRibBenficaire() {
        return mRibBenficaire;
    }

    public void setMLibelleBenficaire(String mLibelleBenficaire) {
        this.mLibelleBenficaire = mLibelleBenficaire;
    }

    public void setMRibBenficaire(String mRibBenficaire) {
        this.mRibBenficaire = mRibBenficaire;
    }
}
