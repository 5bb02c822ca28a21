/*
 * Builds Devis records from element callbacks, one per "return" start. The drapeau, buy and sell
 * rates, currency, label, unit and date are copied as text into the newest record. getDevises and
 * getDevisList return the same list.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Devis;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class DevisParser implements XmlElementListener {
	private ArrayList<Devis> devises;
	private boolean flag;
	private Devis current;
	public DevisParser() {
		devises=new ArrayList<Devis>();
	}
	
	public ArrayList<Devis> getDevises() {
		return devises;
	}

	public ArrayList<Devis> getDevisList() {
		return devises;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new Devis();
			devises.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("drapeau")){
			// drapeau
			current.setDrapeau(value);
		}
		if(name.equals("achatBT")){
			current.setMAchatbT(value);
		}
		
		if(name.equals("devise")){
			current.setMDevise(value);
		}
		
		if(name.equals("libelle")){
			current.setMLibelle(value);
		}
		
		if(name.equals("unite")){
			current.setMUnite(value);
		}
		
		if(name.equals("venteBT")){
			current.setMVenteBt(value);
		}
		
		if(name.equals("dateDevise")){
			current.setDateDevise(value);
		}

		// Runs on every element end, whatever its name, resetting the conversion amount of the
		// current record to "0". It also needs a record to exist already.
		current.setMMontantConversion("0");
		
	}

	public void setDevises(ArrayList<Devis> devises) {
		this.devises = devises;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
