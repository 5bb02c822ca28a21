/*
 * Builds DetailCheques entries from XML element events, one per "return" start, and fills the
 * date, cheque number and amounts from matching element ends. The paying flag is derived from
 * which amount is present, and whichever of the two amount ends arrives last decides it.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.DetailCheques;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class DetailChequeListParser implements XmlElementListener {
    private DetailCheques currentDetail;
    private ArrayList<DetailCheques> details=new ArrayList<DetailCheques>();
    private boolean finished;

    public DetailChequeListParser() {

    }

    public ArrayList<DetailCheques> getDetails() {
        return details;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentDetail=new DetailCheques();
            details.add(currentDetail);


        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

            if (elementName.equals("date"))
                currentDetail.setMDate(value);
            if (elementName.equals("numeroCheque"))
                currentDetail.setMNumberCheque(value);
            // Example: a montantDebit of "150" sets paying to true. If a montantCredit end with ""
            // or any text other than "_" follows, paying turns back to false; "_" leaves it alone.
            if (elementName.equals("montantDebit")) {
                currentDetail.setMMontantDebit(value);
                if(!value.equals("_")&&!value.equals(""))
                    currentDetail.setMPaying(true);
            }
            if (elementName.equals("montantCredit"))
            {
                currentDetail.setMMontantCredit(value);
                if(!value.equals("_"))
                    currentDetail.setMPaying(false);
            }


    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


}
