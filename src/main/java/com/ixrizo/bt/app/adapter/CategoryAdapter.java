/*
 * Lists the category names from the cateogire_array string array, reusing the beneficiary row
 * layout with its RIB line hidden and the name in the label.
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

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private final LayoutInflater inflater;
	private final String[] categories;
	public CategoryAdapter(Context ctx) {
		super();
		this.context=ctx;
		inflater = LayoutInflater.from(this.context);
		this.categories=this.context.getResources().getStringArray(R.array.cateogire_array);
	}

	public int getCount() {
		return categories.length;
	}

	/**
	 * The item is the name string, and the id below is its array index.
	 */
	public String getItem(int position) {
		return categories[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent on every call, and convertView is ignored.
		convertView = inflater.inflate(R.layout.item_beneficaire , null);
		CustomFontTextview txtName= (CustomFontTextview)convertView.findViewById(R.id.nameBeneficaire);
		TextView txtRib= (TextView)convertView.findViewById(R.id.rib);
		txtRib.setVisibility(View.GONE);
		txtName.setText(categories[position]);
		return convertView;
	}
}
