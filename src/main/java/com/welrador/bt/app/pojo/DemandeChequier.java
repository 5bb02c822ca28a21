/*
 * Wraps a single text value in a mutable bean; it stays null until the setter is called.
 */
package com.welrador.bt.app.pojo;

public class DemandeChequier {

    private String mMessageRetour;

    public DemandeChequier() {
    }

    public String getMMessageRetour() {
        return mMessageRetour;
    }

    public void setMMessageRetour(String mMessageRetour) {
        this.mMessageRetour = mMessageRetour;
    }
}
