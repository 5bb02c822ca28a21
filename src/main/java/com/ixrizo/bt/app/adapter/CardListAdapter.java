/*
 * Shows the cards of a CarteParser in the same item_list_carte rows as CardAdapter, with the type,
 * displayed number and end of validity, but does not set the state line's text or colour.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.CarteParser;
import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class CardListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private CarteParser  cards;
	private final Context context;
	public CardListAdapter(Context ctx,CarteParser  cards) {
		super();
		inflater = LayoutInflater.from(ctx);
		this.cards=cards;
		this.context=ctx;
	}

	public int getCount() {
		// The count and the items come straight from the parser's list, so the parser must be
		// non-null when the list first asks for them.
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
		// The numero string and the displayed number are joined with no space between them.
		txtNumberCard.setText(context.getString(R.string.numero)+cards.getCartes().get(position).getMNumeroAffiche());
		TextView txtValidate= (TextView)convertView.findViewById(R.id.date_fin_validte);
		txtValidate.setText(context.getString(R.string.date_fin_validate)+" "+cards.getCartes().get(position).getMDateFinValidation());
		CustomFontTextview txtEtat = (CustomFontTextview) convertView.findViewById(R.id.text_validation);
		// AppUtils picks the cell background from the row's position and the current count.
		AppUtils.setCellBackground(convertView, position,getCount());
		return convertView;
	}
}
