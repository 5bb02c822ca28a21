/*
 * Builds HistoriqueActivationJeunesseCartes entries, appending one per "return" start. The
 * matching element ends set the date, label, amount and holder name of the newest entry.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.HistoriqueActivationJeunesseCartes;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class HistoriqueJeunesseParser implements XmlElementListener {
	private ArrayList<HistoriqueActivationJeunesseCartes> historiques;
	private boolean flag;
	private HistoriqueActivationJeunesseCartes current;
	public HistoriqueJeunesseParser() {
		historiques=new ArrayList<HistoriqueActivationJeunesseCartes>();
	}
	
	public ArrayList<HistoriqueActivationJeunesseCartes> getHistoriques() {
		return historiques;
	}
	@Override
	public void onElementStart(String name) {
		// Entries appear in the list in the order in which their "return" elements start.
		if(name.equals("return")){
			current=new HistoriqueActivationJeunesseCartes();
			historiques.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("date")){
			current.setMDate(value);
		}
		if(name.equals("libelle")){
			current.setMLibelle(value);
		}
		
		// The amount is stored as the received text, so any number formatting is left to whoever
		// reads the entry.
		if(name.equals("montant")){
			current.setMMontant(value);
		}
		if(name.equals("nomPorteur")){
			current.setMPorteur(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
