/*
 * View that draws a hairline circle and fills a pie slice of it in proportion to a phase from 0 to
 * 1. setPhase checks the range, stores the phase and invalidates, so onDraw repaints the slice.
 * Both paints use one colour, taken from timerColor when that attribute is present.
 */
package com.welrador.bt.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixrizo.bt.app.R;

public class CountDownTimer extends View {
    private final Paint strokePaint;
    private final Paint fillPaint;
    private double phase;

    public CountDownTimer(Context context) {
        this(context, null);
    }

    public CountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources.Theme theme = context.getTheme();
        // Only timerColor is read from these attributes; any other index is ignored, and the
        // default colour stays.
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.CountDownTimer, 0, 0);
        int color = 0xff85a9e2;
        if (a != null) {
            final int size = a.getIndexCount();
            for (int i = 0; i < size; i++) {
                int j = a.getIndex(i);
                if (j == R.styleable.CountDownTimer_timerColor) color = a.getColor(j, color);
            }
        }

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A stroke width of 0 draws a hairline, one pixel wide whatever the canvas scale.
        strokePaint.setStrokeWidth(0);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(strokePaint.getColor());
    }

    @Override
           protected void onDraw(Canvas canvas) {
        final float angle = (float) (phase * 360);
        // The slice ends at 270 degrees, the top of the circle, and grows back from there. Phase
        // 0.25 gives an angle of 90 and a sweep from 180 to 270.
        final float offset = 270 - angle;
        // Insetting by 1 px keeps the outline inside the view's bounds.
        final RectF rect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
        if (offset < 360) {
            canvas.drawArc(rect, offset, angle, true, fillPaint);
        } else {
            canvas.drawOval(rect, fillPaint);
        }
        canvas.drawOval(rect, strokePaint);
    }

    public void setPhase(double phase) {
        if (phase < 0 || phase > 1) {
            throw new IllegalArgumentException("phase: " + phase);
        }
        this.phase = phase;
        invalidate();
    }
}
