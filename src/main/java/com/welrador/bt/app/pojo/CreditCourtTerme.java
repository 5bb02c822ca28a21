/*
 * Carries three date strings, three boxed Double amounts and one preformatted amount string as a
 * mutable bean. No field is calculated from any other.
 */
package com.welrador.bt.app.pojo;

public class CreditCourtTerme {

    private String mDateDeblocage;
    private String mDatePremiereeEcheance;
    private String mDateProchaineEcheance;
    /**
     * The Double fields are boxed and start as null. A caller that unboxes a getter result into a
     * double gets NullPointerException until the matching setter has run.
     */
    private Double mMontantDebBlocage;
    private Double mRemboursement;
    private Double mRestant;
    /**
     * montantFormate is set independently, and nothing here updates it when a Double changes. Its
     * accessors drop the M prefix: getMontantFormate and setMontantFormate.
     */
    private String montantFormate;


    public String getMDateDeblocage() {
        return mDateDeblocage;
    }

    public String getMDatePremiereeEcheance() {
        return mDatePremiereeEcheance;
    }

    public String getMDateProchaineEcheance() {
        return mDateProchaineEcheance;
    }

    public Double getMMontantDebBlocage() {
        return mMontantDebBlocage;
    }

    public Double getMRemboursement() {
        return mRemboursement;
    }

    public Double getMRestant() {
        return mRestant;
    }

    public String getMontantFormate() {
        return montantFormate;
    }

    public void setMDateDeblocage(String mDateDeblocage) {
        this.mDateDeblocage = mDateDeblocage;
    }

    public void setMDatePremiereeEcheance(String mDatePremiereeEcheance) {
        this.mDatePremiereeEcheance = mDatePremiereeEcheance;
    }

    public void setMDateProchaineEcheance(String mDateProchaineEcheance) {
        this.mDateProchaineEcheance = mDateProchaineEcheance;
    }

    public void setMMontantDebBlocage(Double mMontantDebBlocage) {
        this.mMontantDebBlocage = mMontantDebBlocage;
    }

    public void setMRemboursement(Double mRemboursement) {
        this.mRemboursement = mRemboursement;
    }

    public void setMRestant(Double mRestant) {
        this.mRestant = mRestant;
    }

    public void setMontantFormate(String montantFormate) {
        this.montantFormate = montantFormate;
    }
}
