package com.welrador.bt.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms on a two-finger pinch, from its laid out size up to four times that, around
 * the point where the pinch started.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    /**
     * The scale is kept between pinches, so the next pinch continues from it.
     */
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view receives the whole gesture. One-finger touches are
        // consumed without effect.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    private class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The pivot is set in view coordinates when the pinch starts and stays for the whole
            // gesture.
            setPivotX(detector.getFocusX());
            setPivotY(detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Kept between 1 and MAX_SCALE, so the image never gets smaller than laid out.
            scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
            // At 3.5, a factor of 1.5 would give 5.25 and is held at 4. The same scale on both
            // axes keeps the proportions.
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    }
}
