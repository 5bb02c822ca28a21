/*
 * Collects Chequier entries from XML element events. A "return" start appends a new entry, and
 * later element ends fill its fields by name, with the last matching value winning. comptabilises,
 * credit, debit and nombre are parsed with Integer.parseInt, so non-numeric text throws
 * NumberFormatException. The finished flag is only ever written, by setFinished.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Chequier;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class ChequierListParser implements XmlElementListener {
    private Chequier currentChequier;
    /**
     * Entries are added when they start, so a partly filled entry stays in the list if the stream
     * stops early.
     */
    private ArrayList<Chequier> chequiers=new ArrayList<Chequier>();
    private boolean finished;

    public ChequierListParser() {

    }

    public ArrayList<Chequier> getChequiers() {
        return chequiers;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentChequier=new Chequier();
            chequiers.add(currentChequier);


        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

            if (elementName.equals("comptabilises"))
                currentChequier.setMComptablises(Integer.parseInt(value));
            if (elementName.equals("credit"))
                currentChequier.setMCredit(Integer.parseInt(value));
            if (elementName.equals("date"))
                currentChequier.setMDate(value);
            if (elementName.equals("debit"))
                currentChequier.setMDebit(Integer.parseInt(value));
            if (elementName.equals("debut"))
                currentChequier.setMDebut(value);
            if (elementName.equals("etat"))
                currentChequier.setMEtat(value);
            if (elementName.equals("fin"))
                currentChequier.setMFin(value);
            if (elementName.equals("nombre"))
                currentChequier.setMNombre(Integer.parseInt(value));


    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


}
