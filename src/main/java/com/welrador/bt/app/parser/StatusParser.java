/*
 * Sets result from the text of each "return" element, true only for the lowercase "true". "TRUE",
 * "1", empty text or no element at all leave it false.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.soap.XmlElementListener;

public class StatusParser implements XmlElementListener {
	private boolean result;
	public StatusParser() {
		
	}
	@Override
	public void onElementStart(String name) {
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("return")){
			result=value.equals("true")?true:false;
		}
	}

	public boolean getResult() {
		return result;
	}
}
