package com.welrador.bt.app.pojo;

/**
 * Holds a cheque's recto and verso images as the Base64 text the server sends.
 */
public class ImageCheque {
    /**
     * Either side stays null until set, and nothing here decodes the text.
     */
    private String recto;
    private String verso;

    public String getRecto() {
        return recto;
    }

    public String getVerso() {
        return verso;
    }

    public void setRecto(String recto) {
        this.recto = recto;
    }

    public void setVerso(String verso) {
        this.verso = verso;
    }
}
