/*
 * Shows transfer history from a VirementHistoryParser by reusing the cheque-detail row layout. Its
 * cheque-number, amount, date and status fields are filled with the transfer amount, sending
 * reference, due date and state, and the cheque image is hidden. The parser's list is read on
 * every call.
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
import com.welrador.bt.app.parser.VirementHistoryParser;
import com.welrador.bt.app.pojo.HistoriqueVirement;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class HistoriqueVirementAdapter extends BaseAdapter {

    private VirementHistoryParser source;
    private LayoutInflater inflater;
    private final Context context;

    /**
     * If getting the inflater from ctx throws, the application context's inflater is used instead.
     */
    public HistoriqueVirementAdapter(Context ctx, VirementHistoryParser rep) {
        try{
            inflater = LayoutInflater.from(ctx);

        } catch (Exception e){
            inflater = LayoutInflater.from(BTApplication.getAppContext());

        }
        this.source = rep;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return source.getTransfers().size();
    }

    @Override
    public HistoriqueVirement getItem(int position) {
        return source.getTransfers().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same layout as cheque details, so the view ids below keep their cheque names while
            // holding transfer data.
            convertView = inflater.inflate(R.layout.item_liste_detail_chequier, parent, false);
        }

        CustomFontTextview numero= (CustomFontTextview) convertView.findViewById(R.id.numero_chequir);
        // The numero_chequir field shows the amount, prefixed with the localized amount label.
        numero.setText(context.getString(R.string.montant)+ source.getTransfers().get(position).getMMontant());

        TextView refEnvoie= (TextView) convertView.findViewById(R.id.montant_chequier);
        refEnvoie.setText(source.getTransfers().get(position).getMRefEnvoie());

        TextView dateEcheance= (TextView) convertView.findViewById(R.id.date_chequier);
        dateEcheance.setText(context.getString(R.string.date_echeance)+ source.getTransfers().get(position).getMDateEcheance());

        CustomFontTextview etat= (CustomFontTextview) convertView.findViewById(R.id.status_chequir);
        etat.setText(source.getTransfers().get(position).getMEtat());




        AppUtils.setCellBackground(convertView, position, getCount());

        // GONE is set on every bind, so the image also takes no space on recycled views.
        convertView.findViewById(R.id.image_chequier).setVisibility(View.GONE);


        return convertView;
    }
}
