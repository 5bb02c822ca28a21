/*
 * Builds CreditCourtTerme records, one per "return" start. Dates and the formatted amount are
 * copied as text, while the released, repaid and remaining amounts are parsed into doubles on the
 * newest record.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.CreditCourtTerme;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class CreditCourtTermeParser implements XmlElementListener {
	private ArrayList<CreditCourtTerme> creditsCourtTerme;
	private boolean flag;
	private CreditCourtTerme current;
	public CreditCourtTermeParser() {
		creditsCourtTerme=new ArrayList<CreditCourtTerme>();
	}
	
	public ArrayList<CreditCourtTerme> getCreditsCourtTerme() {
		return creditsCourtTerme;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new CreditCourtTerme();
			creditsCourtTerme.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		if(name.equals("dateDeblocage")){
			current.setMDateDeblocage(value);
		}
		
		if(name.equals("montantDebloque")){
			// replaceAll("\\W", "") drops every character other than letters, digits and
			// underscore, including spaces, commas, points and minus signs, before the comma
			// replacement runs. So "1 234,500" becomes "1234500" and parses to 1234500.0, and
			// empty text throws NumberFormatException.
			current.setMMontantDebBlocage(Double.parseDouble(value.replaceAll("\\W", "").replaceAll(",", ".")));
		}
		
		if(name.equals("premierEchance")){
			current.setMDatePremiereeEcheance(value);
		}
		
		if(name.equals("prochaineEchance")){
			current.setMDateProchaineEcheance(value);
		}
		
		if(name.equals("remboursement")){
			current.setMRemboursement(Double.parseDouble(value.replaceAll("\\W", "").replaceAll(",", ".")));
		}
		
		if(name.equals("restant")){
			current.setMRestant(Double.parseDouble(value.replaceAll("\\W", "").replaceAll(",", ".")));
		}
		
		// Kept as the received text, alongside the parsed amounts.
		if(name.equals("montantFormate")){
			current.setMontantFormate(value);
		}
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
