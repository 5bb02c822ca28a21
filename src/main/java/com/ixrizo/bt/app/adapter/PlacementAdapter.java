/*
 * Binds each PlacementFinale from a PlacementFinaleParser to a row that shows only its label and
 * its value, with no localized prefix. Count, item lookup and row binding all read the parser's
 * list at call time. Nothing is cached between calls, so the rows show the list as it is when each
 * one is drawn.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.PlacementFinaleParser;
import com.welrador.bt.app.pojo.PlacementFinale;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class PlacementAdapter extends BaseAdapter {

    private final Context context;
    private PlacementFinaleParser placementSource;
    private final LayoutInflater inflater;

    public PlacementAdapter(Context context, PlacementFinaleParser parser) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.placementSource = parser;
    }

    @Override
    public int getCount() {
        return placementSource.getPlacements().size();
    }

    @Override
    public PlacementFinale getItem(int i) { return placementSource.getPlacements().get(i);}

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is valid only while the list order stays the same.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflate only when there is no recycled row; both texts are replaced below.
            view = inflater.inflate(R.layout.item_list_placement, viewGroup, false);
        }
        /// find views and apply changes then return view
        CustomFontTextview typeComptewTextView = ((CustomFontTextview) view.findViewById(R.id.name_type_compte));
        typeComptewTextView.setText(placementSource.getPlacements().get(position).getmLoibelle());
        TextView  compteNumberCardTextView = ((TextView) view.findViewById(R.id.number_compte));
        // The value is set as it is returned, with no label or unit added.
        compteNumberCardTextView.setText(placementSource.getPlacements().get(position).getmValuer());

        // The position and the current count are passed after both texts are set.
        AppUtils.setCellBackground(view,position,getCount());
        return view;
    }
}
