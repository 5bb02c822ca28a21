// Stands in for MPAndroidChart 2.1's YAxis (com.github.mikephil.charting.components): the value
// axis of a chart. Only its range is used here: no axis labels or limit lines are drawn.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean startAtZero = true;

    public void removeAllLimitLines() {
    }

    /** When true, the range drawn reaches down (or up) to zero. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setEnabled(boolean enabled) {
    }
}
