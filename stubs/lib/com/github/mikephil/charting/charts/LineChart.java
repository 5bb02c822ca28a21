// Stands in for MPAndroidChart 2.1's LineChart (com.github.mikephil.charting.charts): keeps its
// LineData and draws it as a plain line through circled points, the x indexes spread evenly over
// the width. A tap selects the nearest value (a second tap on it clears the selection): the
// listeners hear of it and the marker view is drawn over the value. There are no axes, grid,
// legend, description, drag or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    /** Space kept around the line, in dp. */
    private static final float PADDING = 16f;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView markerView;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private boolean touchEnabled = true;
    /** The index in the entries of the selected value, or -1. */
    private int selected = -1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        setData(null);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDescription(String description) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Only the first data set is read and drawn here, whereas the library draws every data set in
     * the LineData.
     */
    private List<Entry> entries() {
        return data.getDataSetByIndex(0).getYVals();
    }

    /** The x position of an x index, in dp. */
    private float x(int xIndex) {
        float width = getWidth() / getResources().getDisplayMetrics().density;
        return PADDING + xIndex * (width - 2 * PADDING) / Math.max(1, data.getXVals().size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing at all is drawn without entries here, whereas the library writes its no-data
        // text, so the text given to setNoDataTextDescription never shows.
        if (data == null || entries().isEmpty()) {
            return;
        }
        List<Entry> entries = entries();
        float density = getResources().getDisplayMetrics().density;
        float height = getHeight() / density;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        // Only the left axis setting is read here, whereas the library scales each data set by the
        // axis it depends on.
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(min, 0);
            max = Math.max(max, 0);
        }
        float range = max > min ? max - min : 1;
        float[] points = new float[entries.size() * 2];
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            points[2 * i] = x(entries.get(i).getXIndex());
            points[2 * i + 1] = PADDING + (max - entries.get(i).getVal()) * (height - 2 * PADDING) / range;
            if (i == 0) {
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[2 * i], points[2 * i + 1]);
            }
        }
        LineDataSet set = data.getDataSetByIndex(0);
        canvas.save();
        canvas.scale(density, density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(set.getCircleColor());
        for (int i = 0; i < entries.size(); i++) {
            canvas.drawCircle(points[2 * i], points[2 * i + 1], set.getCircleSize(), paint);
        }
        canvas.restore();
        if (selected >= 0 && markerView != null) {
            Entry e = entries.get(selected);
            float px = points[2 * selected] * density;
            float py = points[2 * selected + 1] * density;
            markerView.refreshContent(e, new Highlight(e.getXIndex(), 0));
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            markerView.measure(unspecified, unspecified);
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(px + markerView.getXOffset(px), py + markerView.getYOffset(py));
            markerView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || entries().isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tap(event);
        }
        return true;
    }

    private void tap(MotionEvent event) {
        List<Entry> entries = entries();
        float tapX = event.getX() / getResources().getDisplayMetrics().density;
        int nearest = 0;
        for (int i = 1; i < entries.size(); i++) {
            if (Math.abs(x(entries.get(i).getXIndex()) - tapX) < Math.abs(x(entries.get(nearest).getXIndex()) - tapX)) {
                nearest = i;
            }
        }
        selected = nearest == selected ? -1 : nearest;
        if (gestureListener != null) {
            gestureListener.onChartGestureStart(event, ChartGesture.SINGLE_TAP);
            gestureListener.onChartSingleTapped(event);
        }
        if (valueSelectedListener != null && selected < 0) {
            valueSelectedListener.onNothingSelected();
        } else if (valueSelectedListener != null) {
            Entry e = entries.get(selected);
            valueSelectedListener.onValueSelected(e, 0, new Highlight(e.getXIndex(), 0));
        }
        if (gestureListener != null) {
            gestureListener.onChartGestureEnd(event, ChartGesture.SINGLE_TAP);
        }
        invalidate();
    }
}
