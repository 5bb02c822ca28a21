/*
 * Feeds an account spinner from the shared AppUtils.accountParser.accounts list instead of
 * ArrayAdapter's own storage, which stays empty because no objects are passed to the superclass.
 * Both the closed view and the drop-down rows are new CustomFontTextview instances, white on
 * transparent, built in code on every call.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class AccountSpinnerAdapter extends ArrayAdapter<CompteUser>{
	private Context context;
	public AccountSpinnerAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context=context;
	}
	public int getCount() {
		// A missing parser or list, or any other exception, is reported as zero items; getItem and
		// both view methods do not catch such errors.
		try {
			return AppUtils.accountParser.accounts.size();
		} catch (Exception e) {
			return 0;
		}
	}

	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		TextView textView=new CustomFontTextview(context);
		textView.setTextColor(context.getResources().getColor(R.color.white_color));
		textView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		textView.setText(" N°  "+ AppUtils.accountParser.accounts.get(position).getMCompte());
		return textView;
	}

	public CompteUser getItem(int i) {
		return AppUtils.accountParser.accounts.get(i);
	}

	public long getItemId(int i) {
		return Long.parseLong(AppUtils.accountParser.accounts.get(i).getMCompte());
	}

	public View getView(int position, View convertView, ViewGroup prnt) {

		TextView textView=new CustomFontTextview(context); 
		textView.setTextColor(context.getResources().getColor(R.color.white_color));
		textView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		// The closed spinner shows the numero string, then the agency and account joined by a
		// dash, while the drop-down shows only the account number.
		textView.setText(context.getString(R.string.numero)+"  "+ AppUtils.accountParser.accounts.get(position).getMAgence()+"-"+ AppUtils.accountParser.accounts.get(position).getMCompte());
		return textView;
	}

}
