package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.ComteATerme;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

/**
 * Lists term deposits from AppUtils.termAccountParser. The view names do not match their content:
 * txtCapital shows the rate, txtTaux the due date, txtDuree the blocking period, and
 * txtNameAccount the capital.
 */
public class TermsAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final Context context;

	public TermsAdapter(Context ctx) {
		super();
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
	}

	public int getCount() {
		// Any exception, for example the parser not being set yet, is reported as zero rows.
		// getItem and getView have no such guard.
		try {
			return AppUtils.termAccountParser.getComptesATerme().size();
		} catch (Exception e) {
			return 0;
		}
	}

	public ComteATerme getItem(int position) {
		return AppUtils.termAccountParser.getComptesATerme().get(position);
	}

	public long getItemId(int position) {
		// The id is the position, because no field of the deposit is used as a key.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_compte_terme,
					parent, false);
		}
		CustomFontTextview txtNameAccount = (CustomFontTextview) convertView
				.findViewById(R.id.numero_compte);
		TextView txtCapital = (TextView) convertView
				.findViewById(R.id.otherdetail_compte);
		txtCapital.setText(context.getString(R.string.taux)
				+ AppUtils.termAccountParser.getComptesATerme().get(position).getMTaux());

		TextView txtTaux = (TextView) convertView
				.findViewById(R.id.echeance_compte);
		txtTaux.setText(context.getString(R.string.echeance)
				+ AppUtils.termAccountParser.getComptesATerme().get(position)
						.getMEcheance());

		TextView txtDuree = (TextView) convertView
				.findViewById(R.id.blocage_compte);
		txtDuree.setText(context.getString(R.string.blocage)
				+ AppUtils.termAccountParser.getComptesATerme().get(position)
						.getMBlocage());

		TextView txtsold = (TextView) convertView.findViewById(R.id.text_solde);

		// The "Capital: " label is a literal here, while the other labels come from string
		// resources.
		txtNameAccount.setText("Capital: "
				+ AppUtils.termAccountParser.getComptesATerme().get(position)
						.getMCapital());
		// The background depends on both position and total count, so it is reset on every bind.
		AppUtils.setCellBackground(convertView, position, getCount());
		return convertView;
	}
}
