/*
 * Collects ComteATerme records from element callbacks, appending one per "return" start. The ends
 * of "blocage", "capital", "echeance", "taux", "total" and "n" set its fields as plain text, with
 * no number parsing.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.ComteATerme;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class ComteATermeParser implements XmlElementListener {
	private ArrayList<ComteATerme> comptes;
	private boolean flag;
	private ComteATerme current;
	public ComteATermeParser() {
		comptes=new ArrayList<ComteATerme>();
	}
	
	public ArrayList<ComteATerme> getComptesATerme() {
		return comptes;
	}
	@Override
	public void onElementStart(String name) {
		// Later field elements always write into the most recently appended record, so each
		// record's fields must follow its own "return" start.
		if(name.equals("return")){
			current=new ComteATerme();
			comptes.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("blocage")){
			current.setMBlocage(value);
		}
		if(name.equals("capital")){
			current.setMCapital(value);
		}
		
		if(name.equals("echeance")){
			current.setMEcheance(value);
		}
		
		if(name.equals("taux")){
			current.setMTaux(value);
		}
		
		if(name.equals("total")){
			current.setMTotal(value);
		}

		if(name.equals("n")){
			current.setMNb(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
