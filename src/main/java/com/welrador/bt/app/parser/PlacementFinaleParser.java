/*
 * Collects PlacementFinale entries, one per "return" start. A label-or-account element and a
 * value-or-balance element fill the two text fields of the newest entry.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.PlacementFinale;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class PlacementFinaleParser implements XmlElementListener {
	private ArrayList<PlacementFinale> placements;
	private boolean flag;
	private PlacementFinale current;
	public PlacementFinaleParser() {
		placements=new ArrayList<PlacementFinale>();
	}
	
	public ArrayList<PlacementFinale> getPlacements() {
		return placements;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new PlacementFinale();
			placements.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		// "libelle" and "compte" share one setter, as do "valeur" and "solde". If both names of a
		// pair appear in one record, the later element wins.
		if(name.equals("libelle") || name.equals("compte")){
			//libelle
			current.setmLoibelle(value);
		}
		
		if(name.equals("valeur") || name.equals("solde")){
			//valeur
			current.setmValuer(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
