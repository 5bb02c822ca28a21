package com.welrador.bt.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final int ratioX=1;
    private final int ratioY=1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ratioX is the width ratio, ratioY is the heigth ratio
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        // given width, calculate 'height' based on the ratio
        float height = (int) (originalWidth * ratioY / ratioX + 0.5);

        // given height, calculate 'width' based on the ratio
        float width = (int) (originalHeight * ratioX / ratioY + 0.5);

        // keeping the given width however change the height
        if (width > originalWidth) {
            width = originalWidth;
            height = (int) (width / ratioX + 0.5);
        } else {
            // keeping the given height however change the width
            height = originalHeight;

        }

        // Both specs are forced to EXACTLY so the children are laid out inside the square.
        int newWidthSpec = MeasureSpec.makeMeasureSpec((int) width,
                MeasureSpec.EXACTLY);
        int newHeightSpec = MeasureSpec.makeMeasureSpec((int) height,
                MeasureSpec.EXACTLY);
        super.onMeasure(newWidthSpec, newHeightSpec);
    }
}
