/*
 * Carries four text values as a mutable bean that is built with the no-argument constructor and
 * filled by the setters.
 */
package com.welrador.bt.app.pojo;

public class HistoriqueActiviationCartes {
    private String mDateAjoute;
    /**
     * mDateDebut and mDateFin are independent strings. Nothing here compares or orders them, and
     * an unset one reads as null.
     */
    private String mDateDebut;
    private String mDateFin;
    private String mPays;

    public HistoriqueActiviationCartes() {
    }



    public String getMDateAjoute() {
        return mDateAjoute;
    }

    public String getMDateDebut() {
        return mDateDebut;
    }

    public String getMDateFin() {
        return mDateFin;
    }

    public String getMPays() {
        return mPays;
    }

    public void setMDateAjoute(String mDateAjoute) {
        this.mDateAjoute = mDateAjoute;
    }

    public void setMDateDebut(String mDateDebut) {
        this.mDateDebut = mDateDebut;
    }

    public void setMDateFin(String mDateFin) {
        this.mDateFin = mDateFin;
    }

    public void setMPays(String mPays) {
        this.mPays = mPays;
    }
}
