/*
 * Builds Carte records from element callbacks, appending one per "return" start. Element ends for
 * validity end date, state, number, displayed number and type copy their text into the newest
 * card.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class CarteDetailParser implements XmlElementListener {
	private ArrayList<Carte> cartes;
	private boolean flag;
	private Carte current;
	public CarteDetailParser() {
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
		if(name.equals("etat")){
			current.setMState(value);
		}
		
		// The "numero" text goes only into the params field, and "numeroAffich" supplies the
		// displayed number.
		if(name.equals("numero")){
			current.setMNumeroParams(value);
		}
		
		if(name.equals("numeroAffich")){
			current.setMNumeroAffiche(value);
		}
		
		if(name.equals("type")){
			current.setMType(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
