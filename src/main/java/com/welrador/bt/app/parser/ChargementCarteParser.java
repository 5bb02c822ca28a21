/*
 * Holds a single ChargementCarteJuenesseAndVirementCAC result. Each "return" start replaces it
 * with a fresh object, and an "etat" element end stores its text as the loading state.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.ChargementCarteJuenesseAndVirementCAC;
import com.welrador.bt.app.soap.XmlElementListener;

public class ChargementCarteParser implements XmlElementListener {
	
	private boolean flag;
	private ChargementCarteJuenesseAndVirementCAC chargement;
	public ChargementCarteParser() {
		// Filled here so that getChargement never returns null, even when no "return" element
		// arrives.
		chargement=new ChargementCarteJuenesseAndVirementCAC();
	}
	
	public ChargementCarteJuenesseAndVirementCAC getChargement() {
		return chargement;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			chargement=new ChargementCarteJuenesseAndVirementCAC();
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("etat")){
			chargement.setMEtatChargement(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
