/*
 * Wraps a single int count behind a getter and setter; it reads 0 until set.
 */
package com.welrador.bt.app.pojo;

public class NombreNotification {
    private int mNombreNotification;

    public int getmNombreNotification(){return mNombreNotification;}
    public void setmNombreNotification(int pNombreNotification){this.mNombreNotification = pNombreNotification;}


}
