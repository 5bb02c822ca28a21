/*
 * Lists the country names from the country string array, one per row, reusing the beneficiary row
 * layout with its RIB line hidden.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.ui.CustomFontTextview;

public class BeneficiaryAdapter extends BaseAdapter {
	private Context context;
	private final LayoutInflater inflater;
	private final String[] countries;
	public BeneficiaryAdapter(Context ctx) {
		super();
		this.context=ctx;
		inflater = LayoutInflater.from(this.context);
		this.countries=this.context.getResources().getStringArray(R.array.country);
	}

	public int getCount() {
		return countries.length;
	}

	/**
	 * The item is the country name itself, and the id below is its array index.
	 */
	public String getItem(int position) {
		return countries[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row with no parent and ignores convertView, so the RIB line is
		// hidden again each time.
		convertView = inflater.inflate(R.layout.item_beneficaire , null);
		CustomFontTextview txtName= (CustomFontTextview)convertView.findViewById(R.id.nameBeneficaire);
		TextView txtRib= (TextView)convertView.findViewById(R.id.rib);
		txtRib.setVisibility(View.GONE);
		txtName.setText(countries[position]);
		return convertView;
	}
}
