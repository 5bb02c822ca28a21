// Stands in for MPAndroidChart 2.1's Highlight (com.github.mikephil.charting.highlight): which
// value of the chart is selected. The app only receives it and reads nothing from it, so it holds
// nothing here.
package com.github.mikephil.charting.highlight;

public class Highlight {

    public Highlight(int xIndex, int dataSetIndex) {
    }
}
