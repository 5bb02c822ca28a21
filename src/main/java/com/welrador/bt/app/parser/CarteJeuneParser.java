/*
 * Collects CarteJeune records, one per "return" start. The matching element ends of the newest
 * record fill its agency, account, holder name and number.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.CarteJeune;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class CarteJeuneParser implements XmlElementListener {
	private ArrayList<CarteJeune> cartes;
	private boolean flag;
	private CarteJeune current;
	public CarteJeuneParser() {
		cartes=new ArrayList<CarteJeune>();
	}
	
	public ArrayList<CarteJeune> getCartes() {
		return cartes;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new CarteJeune();
			cartes.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		// Agency is parsed as an Integer and account as a long. Empty or non-digit text throws
		// NumberFormatException, and so does an account beyond the long range.
		if(name.equals("agence")){
			current.setMAgence(Integer.valueOf(value));
		}
		if(name.equals("compte")){
			current.setMCompte(Long.parseLong(value));
		}
		
		if(name.equals("nomPorteur")){
			current.setMNamePorteur(value);
		}
		
		if(name.equals("numero")){
			current.setMNumero(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
