/*
 * Shows each PortfeuilleCompte from a PortfeuilleCompteParser as a row. The row holds the name, a
 * two-line nature and quantity text, the closing price and the amount followed by " TND". The
 * parser's list is indexed live on every call. The same row layout is used by the Bourse list, but
 * here the balance field is filled instead of hidden.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.PortfeuilleCompteParser;
import com.welrador.bt.app.pojo.PortfeuilleCompte;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class PortfolioAdapter extends BaseAdapter {

    private final Context context;
    private PortfeuilleCompteParser portfolioSource;
    private final LayoutInflater inflater;

    public PortfolioAdapter(Context context, PortfeuilleCompteParser parser) {
        inflater = LayoutInflater.from(context);
        this.portfolioSource = parser;
        this.context = context;
    }

    @Override
    public int getCount() {
        return portfolioSource.getPortfeuilles().size();
    }

    @Override
    public PortfeuilleCompte getItem(int i) {
        return portfolioSource.getPortfeuilles().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not holding identities.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflate only when no recycled row is given; all four texts and the amount color are
            // set again below.
            view = inflater.inflate(R.layout.item_list_portfeuille, viewGroup, false);
        }
        /// find views and apply changes then return view
        TextView typeComptewTextView = ((CustomFontTextview) view.findViewById(R.id.name_type_compte));
        typeComptewTextView.setText(portfolioSource.getPortfeuilles().get(position).getMNomValuer());
        TextView  compteNumberCarteTextView = ((TextView) view.findViewById(R.id.number_compte));
        TextView  clotureTextView = ((TextView) view.findViewById(R.id.cloture));
        // "Nature : " is a fixed literal, while the quantity label comes from resources. The
        // newline puts the quantity on a second line inside one view.
        compteNumberCarteTextView.setText("Nature : " +portfolioSource.getPortfeuilles().get(position).getMNature()+"\n"+context.getString(R.string.qte)+portfolioSource.getPortfeuilles().get(position).getMQte());
        // The closing-price label gets an added space before the value, which the other labels do
        // not.
        clotureTextView.setText(context.getString(R.string.cours_cloture)+" "+portfolioSource.getPortfeuilles().get(position).getMCoursCloture());
        CustomFontTextview soldeTextView = (CustomFontTextview) view.findViewById(R.id.text_solde);
        // String concatenation appends " TND" to whatever the amount returns, for example 1200.5
        // becomes "1200.5 TND".
        soldeTextView.setText(portfolioSource.getPortfeuilles().get(position).getMMontant()+" TND");
        // The positive color is applied on every bind, whatever the amount's sign.
        soldeTextView.setTextColor(context.getResources().getColor(R.color.text_positif_color));
        // The position and the live count are passed last, after every field is filled.
        AppUtils.setCellBackground(view,position,getCount());
        return view;
    }
}
