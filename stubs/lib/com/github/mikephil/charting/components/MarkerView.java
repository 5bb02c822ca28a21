// Stands in for MPAndroidChart 2.1's MarkerView (com.github.mikephil.charting.components): the
// view a chart draws over a value the user taps, made from the given layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each drawing, with the value tapped. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Where to draw the view, left of the value's position. */
    public abstract int getXOffset(float xpos);

    /** Where to draw the view, above the value's position. */
    public abstract int getYOffset(float ypos);
}
