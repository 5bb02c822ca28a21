/*
 * Feeds a list widget with one row per Bourse held by a BourseParser. The parser's list is read
 * again on every call, so the count, item lookup and row binding all see its current contents.
 * Each row reuses the portfolio row layout, shows the value name on one line and the value with
 * its date on a second, and hides the balance field.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.BourseParser;
import com.welrador.bt.app.pojo.Bourse;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class BourseAdapter extends BaseAdapter {

    private final Context context;
    private BourseParser bourseSource;
    private final LayoutInflater inflater;

    public BourseAdapter(Context context, BourseParser parser) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.bourseSource = parser;
    }

    @Override
    public int getCount() {
        return bourseSource.getBourses().size();
    }

    @Override
    public Bourse getItem(int i) {
        return bourseSource.getBourses().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id follows the row slot, not the Bourse, if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflate only when no recycled row is handed in; every field used below is set again,
            // so old text never stays on a reused row.
            view = inflater.inflate(R.layout.item_list_portfeuille, viewGroup, false);
        }
        /// find views and apply changes then return view
        TextView typeComptewTextView = ((CustomFontTextview) view.findViewById(R.id.name_type_compte));
        typeComptewTextView.setText(context.getString(R.string.nom_valeur) + bourseSource.getBourses().get(position).getMNomValeur());
        TextView  compteNumberCarteTextView = ((TextView) view.findViewById(R.id.number_compte));
        // The value and its date share one view, split onto two lines by the newline.
        compteNumberCarteTextView.setText(context.getString(R.string.valeur) +bourseSource.getBourses().get(position).getMValeur()+"\n"+context.getString(R.string.date_valeur)+bourseSource.getBourses().get(position).getMDateValeur());
        CustomFontTextview soldeTextView = (CustomFontTextview) view.findViewById(R.id.text_solde);
        // The shared row layout's balance field is never filled for a Bourse, so it is hidden on
        // each bind.
        soldeTextView.setVisibility(View.GONE);
        // The position is passed together with getCount(), which is read fresh from the parser.
        AppUtils.setCellBackground(view,position,getCount());
        return view;
    }
}
