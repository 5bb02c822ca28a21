/*
 * Collects ImageCheque entries, one per "return" start, storing the "recto" and "verso" element
 * texts on the newest entry. getImages returns the list that is being filled.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.ImageCheque;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class ImageChequeParser implements XmlElementListener {
	private ArrayList<ImageCheque> images;
	private boolean flag;
	private ImageCheque current;
	public ImageChequeParser(){
		images=new ArrayList<ImageCheque>();
	}
	@Override
	public void onElementStart(String elementName) {
		if(elementName.equals("return")){
			current=new ImageCheque();
			images.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String elementName, String value) {
		// Both sides are kept as plain strings, exactly as received.
		if(elementName.equals("recto")){
			current.setRecto(value);
		}
		if(elementName.equals("verso")){
			current.setVerso(value);
		}
		
	}

	public ArrayList<ImageCheque> getImages() {
		return images;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
