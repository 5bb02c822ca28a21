/*
 * Builds the action menu rows from parallel arrays of titles and icon resource ids, which are
 * either loaded from resources or passed in. Each row is inflated fresh and highlighted when its
 * position equals AppUtils.selectedIndex. A padlock is added when the action needs a login the
 * user lacks, and login state also decides the badge and the title at position 7.
 */
package com.ixrizo.bt.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class ActionListAdapter extends BaseAdapter {

	private Context context;
	private final LayoutInflater inflater;
	private final String[] titles;
	private final int[] icons;
	int selectedPosition=0;
	public ActionListAdapter(Context context,int index) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.selectedPosition=index;
		Resources res = context.getResources();
		titles = res.getStringArray(R.array.action_name);
		// The typed array is read once into plain resource ids and then recycled, so the adapter
		// keeps no TypedArray; an entry that is not a resource reference becomes 0.
		TypedArray icons_type = res.obtainTypedArray(R.array.action_image);
		int count = icons_type.length();
		icons = new int[count];
		for (int i = 0; i < count; i++) { 
			icons[i] = icons_type.getResourceId(i, 0);
		}
		icons_type.recycle();
	}
	/**
	 * Titles and icons are paired by index, so icons needs at least as many entries as titles or
	 * getView throws on the extra rows.
	 */
	public ActionListAdapter(Context context,String[] titles,int[] icons) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.titles=titles;
		this.icons=icons ;
	}
	public int getCount() {
		return titles.length;
	}
	public Uri getItem(int position) {
		return Uri.parse(titles[position]);
	}
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("DefaultLocale")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so the highlight and
		// text colour set below never carry over from another position.
		convertView = inflater.inflate(R.layout.action_list_item, parent,false);
		TextView txtTitle = (CustomFontTextview) convertView.findViewById(R.id.text_sliding_menu);
		TextView txtBadger = (CustomFontTextview)convertView.findViewById(R.id.badger);
		if(position==AppUtils.selectedIndex){
			convertView.setBackgroundResource(R.drawable.bg_login);
			txtTitle.setTextColor(context.getResources().getColor(android.R.color.white));
		} 
		Drawable img = convertView.getContext().getResources().getDrawable(icons[position]);
		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
		Drawable lockImg = convertView.getContext().getResources().getDrawable(R.drawable.cadnat_dashboard);
		lockImg.setBounds(0, 0, lockImg.getIntrinsicWidth(), lockImg.getIntrinsicHeight());
		// Positions 7 to 13 are always open, and the other positions are open only when logged in.
		// An open row shows only its icon, while a locked row also shows the padlock on the right.
		if(position==9 || position==10 || position==7 
				|| position==11 || position==8 || position == 13 || position == 12 ||BTApplication.getInstance().isLoggedIn()){
			txtTitle.setCompoundDrawables(img, null, null, null);
			// Only position 1 makes the badge visible, though every open row gets the pending
			// count as its text.
			if(position==1){
				txtBadger.setVisibility(View.VISIBLE);
			}
			txtBadger.setText(""+AppUtils.pendingCount);
		}else{
			txtTitle.setCompoundDrawables(img, null, lockImg, null);
		}
		txtTitle.setText(titles[position]);
		convertView.setTag(titles[position]);
		if(position==7){
			if(BTApplication.getInstance().isLoggedIn()){
				txtTitle.setText(context.getString(R.string.portfeuille_titre));
			}
		}
		convertView.setEnabled(false);
		return convertView; 
	}
}
