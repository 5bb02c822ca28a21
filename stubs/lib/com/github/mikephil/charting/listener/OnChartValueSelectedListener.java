// Stands in for MPAndroidChart 2.1's OnChartValueSelectedListener
// (com.github.mikephil.charting.listener): told when a tap selects a value of a chart, or none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
