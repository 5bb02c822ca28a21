/*
 * Collects CreditMoyenTerme records, appending one per "return" start and filling it from element
 * ends. Dates and most amounts stay as text, while the released amount and the paid principal are
 * parsed as int.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.CreditMoyenTerme;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class CreditMoyenTermeParser implements XmlElementListener {
	
	private ArrayList<CreditMoyenTerme> creditsMoyenTerme;
	private boolean flag;
	private CreditMoyenTerme current;
	public CreditMoyenTermeParser() {
		creditsMoyenTerme=new ArrayList<CreditMoyenTerme>();
	}
	
	public ArrayList<CreditMoyenTerme> getCreditsMoyenTerme() {
		return creditsMoyenTerme;
	}
	@Override
	public void onElementStart(String name) {
		// A new record per "return" keeps the list in document order.
		if(name.equals("return")){
			current=new CreditMoyenTerme();
			creditsMoyenTerme.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("dateDeblocage")){
			current.setMDateBlocage(value);
		}
		
		if(name.equals("dateDerniereEcheanceP")){
			current.setMDateDernierEcheance(value);
		}
		
		if(name.equals("dateProchaineEcheanceI")){
			current.setMDateProchaineEcheanceI(value);
		}
		
		if(name.equals("dateProchaineEcheanceP")){
			current.setMDateProchaineEcheanceP(value);
		}
		
		if(name.equals("montantDebloque")){
			// Non-word characters are stripped first, so "12 500,000" becomes "12500000" and
			// parses to 12500000. Empty text, or digits beyond the int range, throw
			// NumberFormatException.
			current.setMMontantBlocage(Integer.parseInt(value.replaceAll("\\W", "").replaceAll(",", ".")));
		}
		
		if(name.equals("montantProchaineEcheanceI")){
			current.setMMontantProchianeEcheanceI(value);
		}
		
		if(name.equals("montantProchaineEcheanceP")){
			current.setMMontantProchaineEcheanceP(value);
		}
		
		if(name.equals("montantRegleP")){
			current.setMMontantRegle(Integer.parseInt(value.replaceAll("\\W", "").replaceAll(",", ".")));
		}
		
		// The "montantFormate" text goes to the display field for the paid amount. This is
		// separate from the int parsed from "montantRegleP".
		if(name.equals("montantFormate")){
			current.setmMontantRegleDisplay(value);
		}
		
		if(name.equals("montantTotoalEcheances")){
			current.setMMontanTotalEcheance(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
