/*
 * Pulls login results out of XML element events. The message, netId and avecOTP values are kept as
 * plain fields and overwritten by each matching element end, while each "return" start also adds a
 * new Login to an internal list.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Login;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class LoginParser implements XmlElementListener {

    private Login currentLogin;
    String message;
    boolean otpEnabled=false;
    /**
     * netId starts as "" while message starts as null, so getNetId and getMessage return different
     * kinds of empty value when their element never arrives.
     */
    String netId="";
    private ArrayList<Login> logins =new ArrayList<Login>();


    public LoginParser() {

    }

    public String getMessage(){
        return message;
    }



    @Override
    public void onElementStart(String elementName) {



        if (elementName.equals("return"))
        {
            currentLogin=new Login();
            logins.add(currentLogin);

        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

        if (elementName.equals("avecOTP"))
            otpEnabled=value.toLowerCase().equals("true");
        if (elementName.equals("netId"))
        {
            this.netId=value;

        }
        if(elementName.equals("message")){
            message=value;
        }


    }

    public String getNetId() {
        return netId;
    }

    public boolean getOtpEnabled(){
        return otpEnabled;
    }

}
