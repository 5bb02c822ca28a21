/*
 * Collects OperationDetails from XML element events. Each "return" start appends a new operation,
 * and element ends named abrev, cpglbcpl, date, libafb, montant or natop store their raw text in
 * the newest one. All values stay strings, so no text is parsed. Ends before the first "return"
 * start find no current operation, and the finished flag is only ever written.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.OperationDetails;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class OperationDetailsListParser implements XmlElementListener {
    /**
     * getOperations returns this list as is, so the caller shares the list being filled.
     */
    private ArrayList<OperationDetails> operations=new ArrayList<>();
    private OperationDetails currentOperation;
    private boolean finished;

    public OperationDetailsListParser() {

    }

    public ArrayList<OperationDetails> getOperations() {
        return operations;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentOperation=new OperationDetails();
            operations.add(currentOperation);


        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

            if (elementName.equals("abrev"))
                currentOperation.setMAbreviation(value);
        if (elementName.equals("cpglbcpl"))
            currentOperation.setMCpglBcpl(value);
        if (elementName.equals("date"))
            currentOperation.setMDate(value);
        if (elementName.equals("libafb"))
            currentOperation.setMLiaFb(value);
        if (elementName.equals("montant"))
            currentOperation.setMMontant(value);
        if (elementName.equals("natop"))
            currentOperation.setMNatOperation(value);


    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


}
