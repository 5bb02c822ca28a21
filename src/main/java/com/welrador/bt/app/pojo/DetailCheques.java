/*
 * Carries four text values and one boolean flag as a mutable bean, with each value stored exactly
 * as given.
 */
package com.welrador.bt.app.pojo;

public class DetailCheques {
    private String mDate;
    private String mMontantCredit;
    private String mMontantDebit;
    private String mNumberCheque;
    /**
     * mPaying defaults to false until set. Its reader is named ismPaying and its writer
     * setMPaying, so callers must use both spellings as they stand.
     */
    private boolean mPaying;

    public DetailCheques() {
    }

    public String getMDate() {
        return mDate;
    }

    public String getMMontantCredit() {
        return mMontantCredit;
    }

    public String getMMontantDebit() {
        return mMontantDebit;
    }

    public String getMNumberCheque() {
        return mNumberCheque;
    }

    public boolean ismPaying() {
        return mPaying;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public void setMMontantCredit(String mMontantCredit) {
        this.mMontantCredit = mMontantCredit;
    }

    public void setMMontantDebit(String mMontantDebit) {
        this.mMontantDebit = mMontantDebit;
    }

    public void setMNumberCheque(String mNumberCheque) {
        this.mNumberCheque = mNumberCheque;
    }

    public void setMPaying(boolean mPaying) {
        this.mPaying = mPaying;
    }
}
