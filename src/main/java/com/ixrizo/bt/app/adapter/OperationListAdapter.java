/*
 * Drives an expandable list of card operations held by a DetailCarteListParser. Each group is one
 * operation and always has exactly one child showing more details of that same operation, so the
 * child methods index by groupPosition and ignore childPosition. getChild returns null, every
 * group and child id is 0, and hasStableIds is false.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.DetailCarteListParser;
import com.welrador.bt.app.pojo.DetailOperationCarte;
import com.welrador.bt.app.ui.CustomFontTextview;

public class OperationListAdapter extends BaseExpandableListAdapter {	
	
	Context context;
	private DetailCarteListParser operations = null;
	private LayoutInflater inflater;

	public OperationListAdapter(final DetailCarteListParser operations,
			Context pContext) {
		this.context = pContext;
		this.operations = operations;
		inflater = LayoutInflater.from(this.context);
	}
	/**
	 * No child object is exposed, so callers use getGroup to reach the operation behind a child
	 * row.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The child row is inflated fresh with no parent each time, so the visibility changes
		// below never leak between groups.
		convertView = inflater.inflate(R.layout.child_item_cartes, null);	
		TextView txtCommercant = (TextView) convertView.findViewById(R.id.text_commercant);
		// The merchant text is filled in and then hidden; the group row already shows the merchant
		// as its detail line.
		txtCommercant.setText(context.getString(R.string.commercant) + operations.getCardOperations().get(groupPosition).getMCommercant());
		txtCommercant.setVisibility(View.GONE);
		TextView txtDate = (TextView) convertView.findViewById(R.id.text_date_operation);
		txtDate.setText(context.getString(R.string.date)+operations.getCardOperations().get(groupPosition).getMDate());
		
		TextView txtDeviseOrigine = (TextView) convertView.findViewById(R.id.text_deviseOrigine);
		// A "-" marks a missing value, so the origin currency and origin amount lines appear only
		// when their value differs from "-". A null value throws.
		if(!operations.getCardOperations().get(groupPosition).getMDeviseOrigine().equals("-")){
			txtDeviseOrigine.setText(context.getString(R.string.devise_origine)+operations.getCardOperations().get(groupPosition).getMDeviseOrigine());
			txtDeviseOrigine.setVisibility(View.VISIBLE);
		}else{
			txtDeviseOrigine.setVisibility(View.GONE);
		}
		
		TextView txtMontantOrigine = (TextView) convertView.findViewById(R.id.text_montant_depart);
		
		if(!operations.getCardOperations().get(groupPosition).getMMontantOrigine().equals("-")){
			txtMontantOrigine.setVisibility(View.VISIBLE);
			txtMontantOrigine.setText(context.getString(R.string.montant_origne)+operations.getCardOperations().get(groupPosition).getMMontantOrigine());
		}else{
			txtMontantOrigine.setVisibility(View.GONE);
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public DetailOperationCarte getGroup(int groupPosition) {
		return operations.getCardOperations().get(groupPosition);
	}
	@Override
	public int getGroupCount() {		
		return operations.getCardOperations().size();
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View  getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows are recycled, and all three texts are overwritten, so no data from another
		// operation remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_item, null);
		}
		CustomFontTextview title = (CustomFontTextview) convertView.findViewById(R.id.type_operation);
		TextView detail = (TextView) convertView.findViewById(R.id.detail_operation);		
		detail.setText(operations.getCardOperations().get(groupPosition).getMCommercant());
		CustomFontTextview montant = (CustomFontTextview) convertView.findViewById(R.id.montant_operation);
		montant.setText(String.valueOf(operations.getCardOperations().get(groupPosition).getMMontant()));		
		title.setText(operations.getCardOperations().get(groupPosition).getMOperation()+" : ");		
		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}
	
	/**
	 * Children cannot be selected, so tapping a detail row triggers no child click.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
