/*
 * Lists cards from a CarteDetailParser and reads getCartes() again on each call. getView fills a
 * recycled or new item_list_carte row with the type, displayed number, end of validity and state,
 * colours the state, and passes the position and count to AppUtils.setCellBackground.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.CarteDetailParser;
import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class CardAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private CarteDetailParser  cards;
	private final Context context;
	public CardAdapter(Context ctx,CarteDetailParser  cards) {
		super();
		inflater = LayoutInflater.from(ctx);
		this.cards=cards;
		this.context=ctx;
	}

	public int getCount() {
		return cards.getCartes().size();
	}

	public Carte getItem(int position) {
		return cards.getCartes().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_carte , parent, false);
		}
		CustomFontTextview txtName= (CustomFontTextview)convertView.findViewById(R.id.name_type_carte);
		txtName.setText(cards.getCartes().get(position).getMType());
		
		TextView txtNumberCard = (TextView) convertView.findViewById(R.id.number_carte);
		// The numero string is joined to the number with no separator, while the validity label
		// below is followed by a space.
		txtNumberCard.setText(context.getString(R.string.numero)+cards.getCartes().get(position).getMNumeroAffiche());
		
		TextView txtValidate= (TextView)convertView.findViewById(R.id.date_fin_validte);
		txtValidate.setText(context.getString(R.string.date_fin_validate)+" "+cards.getCartes().get(position).getMDateFinValidation());
		
		CustomFontTextview txtEtat = (CustomFontTextview) convertView.findViewById(R.id.text_validation);
		txtEtat.setText(cards.getCartes().get(position).getMState());
		// The state is compared after toLowerCase, so "Active" or "ACTIVE" gets the positive
		// colour and any other value, including an empty one, gets the deficit colour. A null
		// state throws.
		if(cards.getCartes().get(position).getMState().toLowerCase().equals("active")){
			txtEtat.setTextColor(context.getResources().getColor(R.color.text_positif_color));
		}else{
			txtEtat.setTextColor(context.getResources().getColor(R.color.text_defic_color));
		}
		AppUtils.setCellBackground(convertView, position,getCount());
		
		return convertView;
	}
}
