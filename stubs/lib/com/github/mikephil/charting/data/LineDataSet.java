// Stands in for MPAndroidChart 2.1's LineDataSet (com.github.mikephil.charting.data): the entries
// of one line and how the line is drawn (sizes in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet {
    private final List<Entry> yVals;
    private int color = Color.CYAN;
    private int circleColor = Color.CYAN;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private DashPathEffect dashPathEffect;

    /** The label names the line in a legend, which isn't drawn here. */
    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    /** The values are not written beside the points here. */
    public void setValueTextSize(float size) {
    }

    /** The area under the line is not filled here. */
    public void setFillAlpha(int alpha) {
    }

    /** The area under the line is not filled here. */
    public void setFillColor(int color) {
    }
}
