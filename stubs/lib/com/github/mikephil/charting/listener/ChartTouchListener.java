// Stands in for MPAndroidChart 2.1's ChartTouchListener (com.github.mikephil.charting.listener),
// of which only the kinds of gesture are used: the chart here knows the tap alone.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        /**
         * The only gesture here; MPAndroidChart also lists others, such as DRAG and FLING.
         */
        SINGLE_TAP
    }
}
