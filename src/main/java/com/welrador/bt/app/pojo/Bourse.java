/*
 * Carries three text values as a mutable bean. Each starts as null and is read and replaced only
 * through its getter and setter. No stored string is parsed, so every value is returned exactly as
 * set.
 */
package com.welrador.bt.app.pojo;

public class Bourse {

    private String mDateValeur;
    private String mNomValeur;
    private String mValeur;

    public Bourse() {
    }

    public String getMDateValeur() {
        return mDateValeur;
    }

    public String getMNomValeur() {
        return mNomValeur;
    }

    public String getMValeur() {
        return mValeur;
    }

    public void setMDateValeur(String mDateValeur) {
        this.mDateValeur = mDateValeur;
    }

    public void setMNomValeur(String mNomValeur) {
        this.mNomValeur = mNomValeur;
    }

    public void setMValeur(String mValeur) {
        this.mValeur = mValeur;
    }
}
