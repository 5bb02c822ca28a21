/*
 * Lists chequebooks from a ChequierListParser and reads getChequiers() again on each call. Each
 * recycled or new item_liste_chequier row shows the date, getMNombre and getMComptablises after
 * their labels, and the upper-cased state; AppUtils.setCellBackground then styles the row from its
 * position and the total.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.ChequierListParser;
import com.welrador.bt.app.pojo.Chequier;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class ChequierAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private ChequierListParser chequiers;
	private final Context context;
	public ChequierAdapter(Context ctx,ChequierListParser chequiers) {
		super();
		inflater = LayoutInflater.from(ctx);
		this.chequiers=chequiers;
		this.context=ctx;
	}

	public int getCount() {
		return chequiers.getChequiers().size();
	}

	public Chequier getItem(int position) {
		return chequiers.getChequiers().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, which works because every text field is overwritten
		// below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_liste_chequier , parent, false);
		} 

		CustomFontTextview txtDateChequier= (CustomFontTextview)convertView.findViewById(R.id.date_chequir);
		TextView txtNumberChequier= (TextView)convertView.findViewById(R.id.numbr_chequier);
		TextView txtNumCompta= (TextView)convertView.findViewById(R.id.numbr_compta);
		TextView txtStatus= (TextView)convertView.findViewById(R.id.state_chequier);
		
		txtDateChequier.setText(chequiers.getChequiers().get(position).getMDate());
		// The labels come from string resources and are joined to their values with no added
		// space.
		txtNumberChequier.setText(context.getString(R.string.nb_chequier)+chequiers.getChequiers().get(position).getMNombre());
		txtNumCompta.setText(context.getString(R.string.nb_compta)+chequiers.getChequiers().get(position).getMComptablises());
		// The state is upper-cased with the default locale before display, and a null state throws
		// NullPointerException.
		txtStatus.setText(chequiers.getChequiers().get(position).getMEtat().toUpperCase());
		AppUtils.setCellBackground(convertView, position,getCount());
		return convertView;
	}
}
