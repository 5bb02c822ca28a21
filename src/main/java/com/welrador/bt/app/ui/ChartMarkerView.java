package com.welrador.bt.app.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import com.ixrizo.bt.app.R;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class ChartMarkerView extends MarkerView {

    private TextView contentView;

    /**
     * layoutResource must contain a TextView with the id tvContent, or contentView is null and
     * refreshContent() fails.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = (TextView)findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries of this subtype show the value returned by getHigh(); all other entries show the
        // value returned by getVal().
        if (e instanceof CandleEntry) {

			CandleEntry ce = (CandleEntry) e;

			contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

			contentView.setText(Utils.formatNumber(e.getVal(), 0, true));
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
		 return -getHeight();
    }
}
