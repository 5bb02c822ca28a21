/*
 * ImageView that sizes itself from its drawable. onMeasure derives one uniform scale from the
 * measure specs and padding, then picks the view size from the scaled drawable. It then installs a
 * matrix that scales and centres the image. A drawable must be set before measuring, because its
 * intrinsic size is read there.
 */
package com.welrador.bt.app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class AspectImageView extends ImageView {

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Names a MeasureSpec mode for the debug log only; any other value gives Unknown.
     */
    private static String modeName(int mode) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return "AT_MOST";
            case MeasureSpec.EXACTLY:
                return "EXACTLY";
            case MeasureSpec.UNSPECIFIED:
                return "UNSPECIFIED";
        }
        return "Unknown";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth;
        int viewHeight;

        float scaleX = 0;
        float scaleY = 0;
        float scaleXY = 1;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int drawableWidth = getDrawable().getIntrinsicWidth();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int drawableHeight = getDrawable().getIntrinsicHeight();

        Log.d("AspectImageView", "Width : spec = " + modeName(widthMode) + "; view = " + widthSize + "; drawable = " + drawableWidth);
        Log.d("AspectImageView", "Height : spec = " + modeName(heightMode) + "; view = " + heightSize + "; drawable = " + drawableHeight);

        // AT_MOST and EXACTLY both count as a given size here; only UNSPECIFIED leaves an axis
        // free, and then the other axis alone sets the scale.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                scaleXY = 1; // Neither width nor height is specified => No scale
            } else {
                // Only height is specified
                scaleY = heightSize - getPaddingTop() - getPaddingBottom();
                scaleY = scaleY / drawableHeight;
                scaleXY = scaleY;
            }
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            // Only width is specified
            scaleX = widthSize - getPaddingLeft() - getPaddingRight();
            scaleX = scaleX / drawableWidth;
            scaleXY = scaleX;
        } else {
            // Both width and height are specified
            scaleX = widthSize - getPaddingLeft() - getPaddingRight();
            scaleX = scaleX / drawableWidth;

            scaleY = heightSize - getPaddingTop() - getPaddingBottom();
            scaleY = scaleY / drawableHeight;

            // The smaller factor fits both bounds. A width of 300 with 10 px padding on each side
            // over a 140 px drawable gives 280/140 = 2, and a height of 500 over a 100 px drawable
            // gives 5. So 2 is used, and the image becomes 280 by 200.
            scaleXY = Math.min(scaleX, scaleY);
        }

        Log.d("AspectImageView", "Scale ratio = " + scaleXY);

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(scaleXY, scaleXY);

        // The two points are the drawable's corners; under a pure scale the origin stays at 0,0,
        // so dst[2] and dst[3] are the scaled width and height.
        float[] src = {0, 0, drawableWidth, drawableHeight};
        float[] dst = new float[4];

        matrix.mapPoints(dst, src);

        Log.d("AspectImageView", "New drawable size : width = " + dst[2] + "; height = " + dst[3]);

        // Compute translation to center the image
        float transX = getPaddingLeft();
        // Only an EXACTLY width leaves room to center, within the padding; otherwise the view
        // shrinks to the scaled image and its padding, so no offset is needed.
        if (widthMode == MeasureSpec.EXACTLY) {
            transX += (widthSize - getPaddingLeft() - getPaddingRight() - dst[2]) / 2;
            viewWidth = widthSize;
        } else {
            viewWidth = (int) dst[2] + getPaddingLeft() + getPaddingRight();
        }

        float transY = getPaddingTop();
        if (heightMode == MeasureSpec.EXACTLY) {
            transY += (heightSize - getPaddingTop() - getPaddingBottom() - dst[3]) / 2;
            viewHeight = heightSize;
        } else {
            // In the example, an AT_MOST height gives 200 plus padding; the int cast drops any
            // fractional pixel, so 200.6 becomes 200.
            viewHeight = (int) dst[3] + getPaddingTop() + getPaddingBottom();
        }

        Log.d("AspectImageView", "Translations : X = " + transX + "; Y = " + transY);
        Log.d("AspectImageView", "New view size : width = " + viewWidth + "; height = " + viewHeight);

        // onMeasure must call setMeasuredDimension, or the framework throws IllegalStateException.
        this.setMeasuredDimension(viewWidth, viewHeight);

        // postTranslate applies after the scale, so these offsets are in view pixels and are not
        // scaled themselves.
        matrix.postTranslate(transX, transY);

        // Only the MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix.
        this.setScaleType(ScaleType.MATRIX);
        this.setImageMatrix(matrix);
    }
}
