// Stands in for MPAndroidChart 2.1's CandleEntry (com.github.mikephil.charting.data): a candle
// chart's entry, of which only the high is read; its value is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
