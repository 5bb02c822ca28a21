/*
 * Pairs two strings, mLoibelle and mValuer, which its accessors store and return unchanged; both
 * are null until set.
 */
package com.welrador.bt.app.pojo;

public class PlacementFinale {
    private String mLoibelle;
    private String mValuer;

    public String getmLoibelle() {
        return mLoibelle;
    }

    public String getmValuer() {
        return mValuer;
    }

    public void setmLoibelle(String pLoibelle) {
        this.mLoibelle = pLoibelle;
    }

    public void setmValuer(String pValuer) {
        this.mValuer = pValuer;
    }
}
