/*
 * Holds a text and an int version, set and read through plain accessors; the text is null and the
 * version 0 until their setters run.
 */
package com.welrador.bt.app.pojo;

public class MentionLegale {

    private String mTexteMention;
    private int mversionMention;

    public String getMTexteMention() {
        return mTexteMention;
    }

    public int getMversionMention() {
        return mversionMention;
    }

    public void setMTexteMention(String pTexteMention) {
        this.mTexteMention = pTexteMention;
    }

    public void setMversionMention(int pversionMention) {
        this.mversionMention = pversionMention;
    }
}
