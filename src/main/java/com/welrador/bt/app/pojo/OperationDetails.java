/*
 * Holds six string values, mDate and mMontant included, exactly as they were set, so nothing here
 * parses, formats or checks them. Each field has one getter and one setter.
 */
package com.welrador.bt.app.pojo;

public class OperationDetails {

    private String mAbreviation;
    private String mCpglBcpl;
    private String mDate;
    private String mLiaFb;
    private String mMontant;
    private String mNatOperation;

    public String getMAbreviation() {
        return mAbreviation;
    }
    public String getMCpglBcpl() {
        return mCpglBcpl;
    }
    public String getMDate() {
        return mDate;
    }
    public String getMLiaFb() {
        return mLiaFb;
    }
    public String getMMontant() {
        return mMontant;
    }
    public String getMNatOperation() {
        return mNatOperation;
    }

    /**
     * The parameters share the fields' names, so the this. prefix is what makes each setter write
     * the field instead of assigning the parameter to itself.
     */
    public void setMAbreviation(String mAbreviation) {
        this.mAbreviation = mAbreviation;
    }
    public void setMCpglBcpl(String mCpglBcpl) {
        this.mCpglBcpl = mCpglBcpl;
    }
    public void setMDate(String mDate) {
        this.mDate = mDate;
    }
    public void setMLiaFb(String mLiaFb) {
        this.mLiaFb = mLiaFb;
    }
    public void setMMontant(String mMontant) {
        this.mMontant = mMontant;
    }
    public void setMNatOperation(String mNatOperation) {
        this.mNatOperation = mNatOperation;
    }

}
