/*
 * TextView whose constructors each replace its typeface with the font loaded from the
 * font/Impact.ttf asset.
 */
package com.welrador.bt.app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextview extends TextView {
    public CustomFontTextview(Context context) {
        super(context);
        applyFont();
    }

    public CustomFontTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomFontTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // The font is skipped in edit mode, so layout previews keep the default typeface and never
        // read the app's assets.
        if (!this.isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Impact.ttf"));
        }
    }
}
