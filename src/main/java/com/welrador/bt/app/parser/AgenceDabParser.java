/*
 * Collects AgenceDab records from element callbacks. Each start of a "return" element appends a
 * new record, and each element end fills one field of that newest record by matching its name.
 * getAgences returns the same list that is being filled.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.AgenceDab;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class AgenceDabParser implements XmlElementListener {
	private ArrayList<AgenceDab> agences;
	private boolean flag;
	private AgenceDab current;
	public AgenceDabParser() {
		agences=new ArrayList<AgenceDab>();
	}
	
	public ArrayList<AgenceDab> getAgences() {
		return agences;
	}
	@Override
	public void onElementStart(String name) {
		// Field callbacks need an earlier "return" start, because current is used without a null
		// check.
		if(name.equals("return")){
			current=new AgenceDab();
			agences.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("agence")){
			current.setMAgence(value);
		}
		if(name.equals("code")){
			current.setMCode(value);
		}
		
		if(name.equals("gouvernorat")){
			current.setMGouvernorat(value);
		}
		
		if(name.equals("adresse")){
			current.setmAdresse(value);
		}
		
		if(name.equals("fax")){
			current.setmFax(value);
		}
		
		if(name.equals("tel")){
			current.setmTelephone(value);
		}
		
		if(name.equals("latitude")){
			
			// Empty text stores -1.0. Otherwise a comma becomes a point, so "36,8" gives 36.8, and
			// non-numeric text throws NumberFormatException.
			if(!value.equals(""))
			current.setMLatitude(Double.parseDouble(value.replace(",", ".")));
			else
				current.setMLatitude(-1.0);
		}


		if(name.equals("longitude")){
			if(!value.equals(""))
			current.setMLongitude(Double.parseDouble(value.replace(",", ".")));
			else
				current.setMLongitude(-1.0);
		}
	}

	public void setAgences(ArrayList<AgenceDab> agences) {
		this.agences = agences;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}

}
