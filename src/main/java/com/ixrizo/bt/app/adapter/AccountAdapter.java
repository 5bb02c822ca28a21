/*
 * Backs a list of the user's accounts by reading every row straight from the shared list
 * AppUtils.accountParser.accounts, so that list must be filled before the adapter is attached.
 * getView fills a recycled or new row with the label, the number and a balance coloured by its
 * credit marker, then passes the position and count to AppUtils.setCellBackground.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class AccountAdapter extends BaseAdapter {
	private final LayoutInflater inflater ;
		
	private final Context context;
	public AccountAdapter(Context ctx) {
		super();
		inflater = LayoutInflater.from(BTApplication.getAppContext());
		this.context=ctx;
	}

	public int getCount() {
		return AppUtils.accountParser.accounts.size();
	}

	public CompteUser getItem(int position) {
		return AppUtils.accountParser.accounts.get(position);
	}

	public long getItemId(int position) {
		// The account number is parsed as the row id, so a value that is not a decimal long throws
		// NumberFormatException.
		return Long.parseLong(AppUtils.accountParser.accounts.get(position).getMCompte());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_compte , parent, false);
		}
		CustomFontTextview txtNameAccount= (CustomFontTextview)convertView.findViewById(R.id.name_type_compte);
		TextView txtNumberAccount= (TextView)convertView.findViewById(R.id.number_compte);
		CustomFontTextview txtsold= (CustomFontTextview)convertView.findViewById(R.id.text_solde);
		txtNameAccount.setText(AppUtils.accountParser.accounts.get(position).getMLibelleCompte());
		txtNumberAccount.setText("N°:"+AppUtils.accountParser.accounts.get(position).getMCompte310());
		// The balance loses its parentheses: "(" becomes a space and ")" is removed, so "500,000
		// (CR)" shows as "500,000  CR".
		txtsold.setText(AppUtils.accountParser.accounts.get(position).getMSolde().replace("(", " ").replace(")", ""));
		// Any balance without "CR", including one with no marker at all, gets the deficit colour.
		if(!AppUtils.accountParser.accounts.get(position).getMSolde().contains("CR"))
			txtsold.setTextColor(context.getResources().getColor(R.color.text_defic_color));
		else
			txtsold.setTextColor(context.getResources().getColor(R.color.text_positif_color));
		AppUtils.setCellBackground(convertView, position,getCount());
		return convertView;
	}
}
