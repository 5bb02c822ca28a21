/*
 * Enum singleton holding the BTApplication set in its onCreate; getApplication returns null before
 * that.
 */
package com.welrador.bt.app;

public enum ApplicationHolder {
    INSTANCE;

    private BTApplication application;


    public void setApplication(BTApplication application) {
        this.application = application;
    }


    public BTApplication getApplication() {
        return application;
    }
}
