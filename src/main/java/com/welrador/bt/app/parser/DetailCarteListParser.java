/*
 * Turns XML element events into a list of DetailOperationCarte card operations. Each "return"
 * start appends a new operation, and each matching element end stores its text, unparsed, in the
 * newest one. Ends that arrive before the first "return" start have no current operation.
 * setCardOperations swaps in another list, and later "return" starts append to it; setFinished
 * only records a flag.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.DetailOperationCarte;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class DetailCarteListParser implements XmlElementListener {
    private ArrayList<DetailOperationCarte> cardOperations=new ArrayList<>();
    private DetailOperationCarte currentCardOperation;
    private boolean finished;

    public DetailCarteListParser() {

    }

    public ArrayList<DetailOperationCarte> getCardOperations() {
        return cardOperations;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentCardOperation=new DetailOperationCarte();
            cardOperations.add(currentCardOperation);


        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

            if (elementName.equals("commercant"))
                currentCardOperation.setMCommercant(value);
        if (elementName.equals("date"))
            currentCardOperation.setMDate(value);
        if (elementName.equals("deviseOrigine"))
            currentCardOperation.setMDeviseOrigine(value);
        if (elementName.equals("montant"))
            currentCardOperation.setMMontant(value);
        if (elementName.equals("montantOrigine"))
            currentCardOperation.setMMontantOrigine(value);
        if (elementName.equals("operation"))
            currentCardOperation.setMOperation(value);
        if (elementName.equals("arreteLe"))
            currentCardOperation.setMArreteLe(value);
        // The soldeCarte element is stored with setMSolde, so the balance has a different name in
        // the XML than in the object.
        if (elementName.equals("soldeCarte"))
            currentCardOperation.setMSolde(value);


    }

    /**
     * Replaces the list reference: getCardOperations then returns the new list, and the old one no
     * longer grows.
     */
    public void setCardOperations(ArrayList<DetailOperationCarte> cardOperations) {
        this.cardOperations = cardOperations;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


}
