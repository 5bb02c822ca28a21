/*
 * Reads a notification count from XML element events. A "return" start creates a fresh
 * NombreNotification, replacing any earlier one. Every element end, whatever its name, is parsed
 * as an integer and stored in it, so the last end wins.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.NombreNotification;
import com.welrador.bt.app.soap.XmlElementListener;

public class NombreNotificationParser implements XmlElementListener {
    private NombreNotification notification ;
    private boolean finished;

    public NombreNotificationParser() {

    }

    public NombreNotification getNotification() {
        return notification;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            notification=new NombreNotification();
        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {



            notification.setmNombreNotification(Integer.parseInt(value));



    }

    public void setFlag(boolean finished) {
        this.finished = finished;
    }


}
