/*
 * Builds a transfer history as a list of HistoriqueVirement from XML element events. A "return"
 * start appends a transfer, and dateEcheance, etat, montant and refEnvoi ends copy their text into
 * the newest one. Other element names are ignored, and ends before the first "return" start have
 * no current transfer.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.HistoriqueVirement;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class VirementHistoryParser implements XmlElementListener{

    private HistoriqueVirement currentTransfer;
    /**
     * Entries join the list when they start, so getTransfers may include one whose fields have not
     * all arrived.
     */
    private ArrayList<HistoriqueVirement> transfers =new ArrayList<HistoriqueVirement>();
    private boolean finished;

    public VirementHistoryParser() {

    }

    public ArrayList<HistoriqueVirement> getTransfers() {
        return transfers;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentTransfer=new HistoriqueVirement();
            transfers.add(currentTransfer);


        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

        if (elementName.equals("dateEcheance"))
            currentTransfer.setMDateEcheance(value);
        if (elementName.equals("etat"))
            currentTransfer.setMEtat(value);
        if (elementName.equals("montant"))
            currentTransfer.setMMontant(value);
        if (elementName.equals("refEnvoi"))
            currentTransfer.setMRefEnvoie(value);
         }

    public void setFlag(boolean finished) {
        this.finished = finished;
    }
    /**
     * Reports only what setFlag last stored. Parsing never changes it.
     */
    public boolean getFinished(){return finished;}
}
