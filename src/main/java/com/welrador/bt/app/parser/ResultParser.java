/*
 * Reads a boolean from the text of a "return" element. Only the exact string "true" yields true,
 * the default is false, and a later "return" overwrites an earlier one.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.soap.XmlElementListener;

public class ResultParser implements XmlElementListener {
	private boolean result;
	public ResultParser() {
		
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
