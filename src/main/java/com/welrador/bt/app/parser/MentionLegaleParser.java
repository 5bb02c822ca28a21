/*
 * Fills a list of MentionLegale notices from XML element events: a "return" start appends a
 * notice, a "contenu" end sets its text and a "version" end sets its version number. A version
 * that is not a number throws NumberFormatException from Integer.parseInt. isValid reports only
 * the value last passed to setFlag, which is false until then.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.MentionLegale;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class MentionLegaleParser implements XmlElementListener {

    private MentionLegale currentLegalNotice;
    private ArrayList<MentionLegale> legalNotices =new ArrayList<MentionLegale>();
    private boolean finished;

    public MentionLegaleParser() {

    }

    public ArrayList<MentionLegale> getMentions() {
        return legalNotices;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
        {
            currentLegalNotice=new MentionLegale();
            legalNotices.add(currentLegalNotice);

        }
    }

    @Override
    public void onElementEnd(String elementName, String value) {

        // Only "version" is read as an integer; the ends of wrapper elements are skipped.
        if (elementName.equals("contenu"))
            currentLegalNotice.setMTexteMention(value);
        else if (elementName.equals("version"))
            currentLegalNotice.setMversionMention(Integer.parseInt(value));


    }

    public void setFlag(boolean finished) {
        this.finished = finished;
    }
    public boolean isValid(){return finished;}

}
