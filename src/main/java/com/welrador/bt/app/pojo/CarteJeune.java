/*
 * Carries four values as a mutable bean that is filled and read through setters and getters, with
 * no checks on what is stored.
 */
package com.welrador.bt.app.pojo;

public class CarteJeune {
    private int mAgence;
    /**
     * Unlike the primitive int above, this boxed Long can be null, so unboxing an unset getter
     * result into a long throws NullPointerException.
     */
    private Long mCompte;
    private String mNamePorteur;
    private String mNumero;

    public CarteJeune() {
    }

    public int getMAgence() {
        return mAgence;
    }

    public Long getMCompte() {
        return mCompte;
    }

    public String getMNamePorteur() {
        return mNamePorteur;
    }

    public String getMNumero() {
        return mNumero;
    }

    public void setMAgence(int mAgence) {
        this.mAgence = mAgence;
    }

    public void setMCompte(Long mCompte) {
        this.mCompte = mCompte;
    }

    public void setMNamePorteur(String mNamePorteur) {
        this.mNamePorteur = mNamePorteur;
    }

    public void setMNumero(String mNumero) {
        this.mNumero = mNumero;
    }
}
