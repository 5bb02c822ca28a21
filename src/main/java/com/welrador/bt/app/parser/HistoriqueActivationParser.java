/*
 * Collects HistoriqueActiviationCartes entries from element callbacks, appending one per "return"
 * start. The "pays", "dateFin", "dateDebut" and "dateAjout" element ends store their text on the
 * newest entry.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.HistoriqueActiviationCartes;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class HistoriqueActivationParser implements XmlElementListener {
	private ArrayList<HistoriqueActiviationCartes> historiques;
	private boolean flag;
	private HistoriqueActiviationCartes current;
	public HistoriqueActivationParser() {
		historiques=new ArrayList<HistoriqueActiviationCartes>();
	}
	
	public ArrayList<HistoriqueActiviationCartes> getHistoriques() {
		return historiques;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new HistoriqueActiviationCartes();
			historiques.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		// Name matching is exact and case-sensitive, so any other element name leaves the entry
		// unchanged. Fields must follow a "return" start.
		if(name.equals("pays")){
			current.setMPays(value);
		}
		if(name.equals("dateFin")){
			current.setMDateFin(value);
		}
		
		if(name.equals("dateDebut")){
			current.setMDateDebut(value);
		}
		if(name.equals("dateAjout")){
			current.setMDateAjoute(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
