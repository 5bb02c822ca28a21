/*
 * Builds PortfeuilleCompte records from element callbacks, appending one per "return" start. The
 * ends of "coursCloture", "date", "montant", "nomValeur", "qte" and "nature" store their text on
 * the newest record.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.PortfeuilleCompte;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class PortfeuilleCompteParser implements XmlElementListener {
	private ArrayList<PortfeuilleCompte> portfeuilles;
	private boolean flag;
	private PortfeuilleCompte current;
	public PortfeuilleCompteParser() {
		portfeuilles=new ArrayList<PortfeuilleCompte>();
	}
	
	public ArrayList<PortfeuilleCompte> getPortfeuilles() {
		return portfeuilles;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new PortfeuilleCompte();
			portfeuilles.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("coursCloture")){
			current.setMCoursCloture(value);
		}
		if(name.equals("date")){
			current.setMDate(value);
		}
		
		if(name.equals("montant")){
			current.setMMontant(value);
		}
		
		if(name.equals("nomValeur")){
			current.setMNomValuer(value);
		}
		
		// Quantity and amount stay strings, so no parsing can fail here on empty or formatted
		// values.
		if(name.equals("qte")){
			current.setMQte(value);
		}
		
		if(name.equals("nature")){
			current.setMNature(value);
		}

		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
