/*
 * Keeps one DemandeChequier result, replaced by a fresh object at each "return" start. A "message"
 * element end sets its return message.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.DemandeChequier;
import com.welrador.bt.app.soap.XmlElementListener;

public class DemandeChequierParser implements XmlElementListener {
	
	private boolean flag;
	private DemandeChequier demande;
	public DemandeChequierParser() {
		// Created here so that getDemande returns an object even when no "return" element arrives.
		demande=new DemandeChequier();
	}
	
	public DemandeChequier getDemande() {
		return demande;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			demande=new DemandeChequier();
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("message")){
			demande.setMMessageRetour(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public boolean isFlag() {
		return flag;
	}

}
