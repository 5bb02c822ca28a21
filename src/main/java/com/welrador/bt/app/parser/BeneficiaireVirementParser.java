/*
 * Turns element callbacks into a list of BenefivaireVirement entries. A "return" start appends a
 * new entry, and the "libelle" and "rib" element ends set the label and RIB of the newest one.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.BenefivaireVirement;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class BeneficiaireVirementParser implements XmlElementListener {
	private ArrayList<BenefivaireVirement> beneficiaires;
	private boolean flag;
	private BenefivaireVirement current;
	public BeneficiaireVirementParser() {
		beneficiaires=new ArrayList<BenefivaireVirement>();
	}
	
	public ArrayList<BenefivaireVirement> getBeneficiaires() {
		return beneficiaires;
	}
	@Override
	public void onElementStart(String name) {
		// Each "return" starts a new entry, so the list holds one item per returned record, in
		// document order.
		if(name.equals("return")){
			current=new BenefivaireVirement();
			beneficiaires.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("libelle")){
			current.setMLibelleBenficaire(value);
		}
		if(name.equals("rib")){
			current.setMRibBenficaire(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
