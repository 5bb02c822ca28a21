/*
 * Builds Carte records from element callbacks, one per "return" start, setting validity end date,
 * number and type on the newest card. getCartes returns the list being filled, and setCartes
 * replaces it.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class CarteParser implements XmlElementListener {
	private ArrayList<Carte> cartes;
	private boolean flag;
	private Carte current;
	public CarteParser() {
		cartes=new ArrayList<Carte>();
	}
	
	public ArrayList<Carte> getCartes() {
		return cartes;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new Carte();
			cartes.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("dateFinValid")){
			current.setMDateFinValidation(value);
		}
		// A "numero" element sets both the params number and the displayed number to the same
		// text.
		if(name.equals("numero")){
			current.setMNumeroParams(value);
		}
		if(name.equals("numero")){
			current.setMNumeroAffiche(value);
		}
		
		if(name.equals("type")){
			current.setMType(value);
		}
		
	}

	public void setCartes(ArrayList<Carte> cartes) {
		this.cartes = cartes;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
