/*
 * Shows youth-card history entries from a HistoriqueJeunesseParser, one row per entry. Each row
 * shows the label, date, amount and holder, reading the parser's list on every call and reusing
 * convertView when given.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.HistoriqueJeunesseParser;
import com.welrador.bt.app.pojo.HistoriqueActivationJeunesseCartes;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class HistoriqueActivationJeunesseAdapter extends BaseAdapter {

    private HistoriqueJeunesseParser source;
    private final LayoutInflater inflater;
    private final Context context;

    public HistoriqueActivationJeunesseAdapter(Context ctx, HistoriqueJeunesseParser rep) {
        inflater = LayoutInflater.from(ctx);
        this.source = rep;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return source.getHistoriques().size();
    }

    @Override
    public HistoriqueActivationJeunesseCartes getItem(int position) {
        return source.getHistoriques().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is supplied; every field below is rewritten
            // either way.
            convertView = inflater.inflate(R.layout.itemhistoriquecartejeunesse, parent, false);
        }

        CustomFontTextview libelle= (CustomFontTextview) convertView.findViewById(R.id.libelle);
        libelle.setText(source.getHistoriques().get(position).getMLibelle());

        TextView date= (TextView) convertView.findViewById(R.id.date_activation);
        date.setText(context.getString(R.string.date_ajout)+source.getHistoriques().get(position).getMDate());

        TextView montant= (TextView) convertView.findViewById(R.id.montant);
        // The amount and holder labels are fixed French strings, unlike the date label, which
        // comes from resources.
        montant.setText("Montant: "+source.getHistoriques().get(position).getMMontant());

        TextView porteur= (TextView) convertView.findViewById(R.id.porteur);
        porteur.setText("Porteur: "+source.getHistoriques().get(position).getMPorteur());

        // Runs on each bind with the current position and count, so a reused view matches its new
        // place.
        AppUtils.setCellBackground(convertView, position, getCount());


        return convertView;
    }
}
