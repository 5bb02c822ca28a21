/*
 * Binds each CarteJeune from a CarteJeuneParser to a card row that shows the holder, the card
 * number and the account, each after a localized label. Count, item and view all read the parser's
 * list on every call. So if that list changes size, the adapter must be notified before the list
 * widget asks for a position that no longer exists.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.CarteJeuneParser;
import com.welrador.bt.app.pojo.CarteJeune;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class CarteAdapter extends BaseAdapter {

    private final Context context;
    private CarteJeuneParser cardSource;
    private final LayoutInflater inflater;

    public CarteAdapter(Context context, CarteJeuneParser parser) {
        inflater = LayoutInflater.from(context);
        this.cardSource = parser;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cardSource.getCartes().size();
    }

    @Override
    public CarteJeune getItem(int i) {
        return cardSource.getCartes().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not card identities.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; all three text fields are overwritten below, so none
            // keeps a previous card's value.
            view = inflater.inflate(R.layout.item_list_carte, viewGroup, false);
        }
        /// find views and apply changes then return view
        TextView typeComptewTextView = ((CustomFontTextview) view.findViewById(R.id.name_type_carte));
        typeComptewTextView.setText(context.getString(R.string.porteur) + cardSource.getCartes().get(position).getMNamePorteur());
        TextView  numberCarteTextView = ((TextView) view.findViewById(R.id.number_carte));
        numberCarteTextView.setText(context.getString(R.string.numero) + cardSource.getCartes().get(position).getMNumero());
        // This view receives the account label and account number.
        TextView  compteNumberCarteTextView = ((TextView) view.findViewById(R.id.date_fin_validte));
        compteNumberCarteTextView.setText(context.getString(R.string.compte_n) + cardSource.getCartes().get(position).getMCompte());
        // The position and the live count are passed after the texts are set.
        AppUtils.setCellBackground(view,position,getCount());
        return view;
    }
}
