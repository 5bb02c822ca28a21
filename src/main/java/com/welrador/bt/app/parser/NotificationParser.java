/*
 * Builds Notification records from element callbacks, appending one per "return" start. Each
 * element end copies a matching field into the newest record, then marks it unread and assigns the
 * account number read from SecurePrefs.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.pojo.Notification;
import com.welrador.bt.app.soap.XmlElementListener;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.ArrayList;

public class NotificationParser implements XmlElementListener {
	private ArrayList<Notification> notifications;
	private boolean flag;
	private Notification current;
	public NotificationParser() {
		notifications=new ArrayList<Notification>();
	}
	
	public ArrayList<Notification> getNotifications() {
		return notifications;
	}
	@Override
	public void onElementStart(String name) {
		if(name.equals("return")){
			current=new Notification();
			notifications.add(current);
		}
		
	}

	@Override
	public void onElementEnd(String name, String value) {
		// After the name checks, every element end also resets the read state to 0 and re-reads
		// the default account, whatever the element name.
		if(name.equals("alerte")){
			current.setAlerte(value);
		}
		if(name.equals("dateAlerte")){
			current.setDateAlerte(value);
		}
		
		if(name.equals("idAlerte")){
			// The alert id must be decimal integer text, and anything else throws
			// NumberFormatException.
			current.setIdAlerte(Integer.parseInt(value));
		}
		
		if(name.equals("titreAlerte")){
			current.setTitreAlerte(value);
		}
		
		if(name.equals("etatLu")){
			current.setEtatLu(value);
		}
		
		/* on definit que la notification est non lu */
		current.setIsReaded(0);
		/* on definit le compte par default a la notification */
		current.setmNumCompte(SecurePrefs.getInstance(BTApplication.getInstanceContext()).getString("com.ixrizo.bt.app.compte"));

		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
