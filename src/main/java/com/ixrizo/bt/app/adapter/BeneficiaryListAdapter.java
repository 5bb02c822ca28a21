/*
 * Shows the transfer beneficiaries held by a BeneficiaireVirementParser and calls
 * getBeneficiaires() again on every call, so the rows follow whatever list the parser holds when
 * the list is drawn. Each row is a fresh item_beneficaire view showing the beneficiary's label and
 * RIB.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.BeneficiaireVirementParser;
import com.welrador.bt.app.pojo.BenefivaireVirement;
import com.welrador.bt.app.ui.CustomFontTextview;

public class BeneficiaryListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private BeneficiaireVirementParser  beneficiaries;
	private final Context context;
	public BeneficiaryListAdapter(Context ctx,BeneficiaireVirementParser  beneficiaries) {
		super();
		inflater = LayoutInflater.from(ctx);
		this.beneficiaries=beneficiaries;
		this.context=ctx;
	}

	public int getCount() {
		// The parser and its list must be set before the adapter is attached to a view, because
		// nothing here guards against null.
		return beneficiaries.getBeneficiaires().size();
	}

	public BenefivaireVirement getItem(int position) {
		return beneficiaries.getBeneficiaires().get(position);
	}

	public long getItemId(int position) {
		// The id is the position: a 20-digit RIB does not fit in a long.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is discarded and a new row is inflated with no parent on each call.
		convertView = inflater.inflate(R.layout.item_beneficaire , null);
		CustomFontTextview txtName= (CustomFontTextview)convertView.findViewById(R.id.nameBeneficaire);
		TextView txtRib= (TextView)convertView.findViewById(R.id.rib);
		txtName.setText(beneficiaries.getBeneficiaires().get(position).getMLibelleBenficaire());
		txtRib.setText(beneficiaries.getBeneficiaires().get(position).getMRibBenficaire());
		return convertView;
	}
}
