/*
 * Shows the card activation history from a HistoriqueActivationParser, one row per entry. Each row
 * shows the country, date added, start date and end date, each after a localized label, reading
 * the parser's list on every call.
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
import com.welrador.bt.app.parser.HistoriqueActivationParser;
import com.welrador.bt.app.pojo.HistoriqueActiviationCartes;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class HistoriqueActivationCartesAdapter extends BaseAdapter {

    private HistoriqueActivationParser source;
    private LayoutInflater inflater;
    private final Context context;

    /**
     * The source and context are stored first. If getting the inflater from ctx throws, the
     * application context's inflater is used instead.
     */
    public HistoriqueActivationCartesAdapter(Context ctx, HistoriqueActivationParser rep) {
        this.source = rep;
        this.context = ctx;
        try{
            inflater = LayoutInflater.from(ctx);

        } catch (Exception e){
            inflater = LayoutInflater.from(BTApplication.getAppContext());

        }
    }

    @Override
    public int getCount() {
        return source.getHistoriques().size();
    }

    @Override
    public HistoriqueActiviationCartes getItem(int position) {
        return source.getHistoriques().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_histroqiue_activation_carte, parent, false);

        }

        CustomFontTextview pays= (CustomFontTextview) convertView.findViewById(R.id.pays_activation);
        // Each text is a label string from resources followed by the raw value.
        pays.setText(context.getString(R.string.pays)+source.getHistoriques().get(position).getMPays());

        TextView dateAjout= (TextView) convertView.findViewById(R.id.date_activation);
        dateAjout.setText(context.getString(R.string.date_ajout)+source.getHistoriques().get(position).getMDateAjoute());

        TextView dateDebut= (TextView) convertView.findViewById(R.id.date_debut_carte);
        dateDebut.setText(context.getString(R.string.date_debut)+source.getHistoriques().get(position).getMDateDebut());

        TextView dateFin= (TextView) convertView.findViewById(R.id.date_fin_validte);
        dateFin.setText(context.getString(R.string.date_fin)+source.getHistoriques().get(position).getMDateFin());




        // Called on every bind with the current position and count, so recycled rows get the
        // background for their new place.
        AppUtils.setCellBackground(convertView, position, getCount());


        return convertView;
    }
}
