/*
 * Gathers Bourse records from element callbacks, appending one per "return" start. The
 * "dateValeur", "nomValeur" and "valeur" element ends set its date, name and value, all kept as
 * text.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.Bourse;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class BourseParser implements XmlElementListener {
	private ArrayList<Bourse> bourses;
	private boolean flag;
	private Bourse current;

	public BourseParser() {
		bourses = new ArrayList<Bourse>();
	}

	public ArrayList<Bourse> getBourses() {
		return bourses;
	}

	@Override
	public void onElementStart(String name) {
		if (name.equals("return")) {
			current = new Bourse();
			bourses.add(current);
		}

	}

	@Override
	public void onElementEnd(String name, String value) {
		// An element that ends before any "return" start would meet a null current.
		if (name.equals("dateValeur")) {
			current.setMDateValeur(value);
		}
		if (name.equals("nomValeur")) {
			current.setMNomValeur(value);
		}

		if (name.equals("valeur")) {
			current.setMValeur(value);
		}

	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
