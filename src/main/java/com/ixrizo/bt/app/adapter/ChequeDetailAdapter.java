/*
 * Shows the cheque lines of a DetailChequeListParser, reading the parser's list on every call so
 * the rows mirror its current contents. Each row shows the cheque number, an amount with a paid or
 * unpaid label, and a date. A paying line shows the debit amount in the item colour; any other
 * line shows the credit amount in the deficit colour. A line whose credit is "_" and whose debit
 * is empty is drawn as a placeholder with only the number and a "-" status.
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
import com.welrador.bt.app.parser.DetailChequeListParser;
import com.welrador.bt.app.pojo.DetailCheques;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class ChequeDetailAdapter extends BaseAdapter {

    private DetailChequeListParser source;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * When ctx is null, the layout inflater is taken from the application context instead.
     */
    public ChequeDetailAdapter(Context ctx, DetailChequeListParser rep) {
        if (ctx != null) {
            inflater = LayoutInflater.from(ctx);
        } else {
            inflater = LayoutInflater.from(BTApplication.getAppContext());
        }
        this.source = rep;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return source.getDetails().size();
    }

    @Override
    public DetailCheques getItem(int position) {
        return source.getDetails().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_liste_detail_chequier, parent, false);
        }

        // An empty cheque number is copied from the previous row and written back into the model,
        // so later redraws see the filled value; the first row has none to copy.
        if (position > 0 && String.valueOf(source.getDetails().get(position).getMNumberCheque()).equals(""))
            source.getDetails().get(position).setMNumberCheque(String.valueOf(source.getDetails().get(position - 1).getMNumberCheque()));

        CustomFontTextview numero = (CustomFontTextview) convertView.findViewById(R.id.numero_chequir);
        TextView montant = (TextView) convertView.findViewById(R.id.montant_chequier);
        TextView dateChequier = (TextView) convertView.findViewById(R.id.date_chequier);
        CustomFontTextview status = (CustomFontTextview) convertView.findViewById(R.id.status_chequir);
        // Chosen by the paying flag below, then overridden again for placeholder rows.
        int statusColor = 0;
        if(source.getDetails().get(position).ismPaying()) {
            // The label and the amount are joined before upper-casing, so both appear in capitals.
            montant.setText((context.getString(R.string.montant_debit) + source.getDetails().get(position).getMMontantDebit()).toUpperCase());
            status.setText(context.getString(R.string.paye_ceque).toUpperCase());
            statusColor = context.getResources().getColor(R.color.text_item_color);
        }else{
            montant.setText((context.getString(R.string.montant_credit) + source.getDetails().get(position).getMMontantCredit()).toUpperCase());
            status.setText(context.getString(R.string.impaye_ceque).toUpperCase());
            statusColor = context.getResources().getColor(R.color.text_defic_color);
        }

        status.setTextColor(statusColor);

        // The placeholder case hides the image, amount and date and resets the status colour. The
        // else branch must restore all three to visible, because a recycled view may still carry
        // the hidden state from an earlier placeholder row.
        if (source.getDetails().get(position).getMMontantCredit().equals("_") && source.getDetails().get(position).getMMontantDebit().equals("")) {
            status.setText("-");
            convertView.findViewById(R.id.image_chequier).setVisibility(View.INVISIBLE);
            status.setTextColor(context.getResources().getColor(R.color.text_item_color));
            montant.setVisibility(View.INVISIBLE);
            dateChequier.setVisibility(View.INVISIBLE);

        } else {
            montant.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.image_chequier).setVisibility(View.VISIBLE);
            dateChequier.setVisibility(View.VISIBLE);

        }

        // Read after the gap-filling step above, so a copied number is the one shown.
        numero.setText(context.getString(R.string.numero) + source.getDetails().get(position).getMNumberCheque());
        dateChequier.setText((context.getString(R.string.date) + source.getDetails().get(position).getMDate()).toUpperCase());
        // Runs on every bind so a reused view gets the background for its current position.
        AppUtils.setCellBackground(convertView, position, getCount());


        return convertView;
    }
}
