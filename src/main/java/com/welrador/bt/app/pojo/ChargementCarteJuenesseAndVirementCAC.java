/*
 * Wraps a single text value in a mutable bean; it stays null until the setter is called.
 */
package com.welrador.bt.app.pojo;

public class ChargementCarteJuenesseAndVirementCAC {

    private String mEtatChargement;

    public ChargementCarteJuenesseAndVirementCAC() {
    }

    public String getMEtatChargement() {
        return mEtatChargement;
    }

    public void setMEtatChargement(String mEtatChargement) {
        this.mEtatChargement = mEtatChargement;
    }
}
