/*
 * Captures the text of the last "return" element to end, and ignores all other elements. getValue
 * returns null until one arrives.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.soap.XmlElementListener;

public class StringValueParser implements XmlElementListener {
	private String value;
	public StringValueParser() {
		
	}
	@Override
	public void onElementStart(String name) {
		
	}

	@Override
	public void onElementEnd(String name, String content) {
		if(name.equals("return")){
			this.value=content;
		}
	}

	public String getValue() {
		return value;
	}
}
