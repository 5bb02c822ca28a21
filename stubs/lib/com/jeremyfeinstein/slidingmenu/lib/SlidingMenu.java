// Stands in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), the library's side menu that
// lies behind an activity's content. Here toggle shows the menu beside the content, which moves
// aside by the menu's width, and hides it again; there is no dragging or animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    /** Lets the caller transform the menu's canvas by how far the menu is open (0 to 1). */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private View menu;
    private View content;
    private int behindOffset;
    private CanvasTransformer transformer;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** The menu always opens from the left here. */
    public void setMode(int mode) {
    }

    /** The menu opens by toggle only, so how a drag above the content starts changes nothing. */
    public void setTouchModeAbove(int mode) {
    }

    /** The width of content that stays in view while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * Inflates the menu with the activity's inflater, so the fragments its layout declares are
     * created now; it shows once toggled. Closed, it stays laid out but unseen, as in the library.
     */
    public void setMenu(int layoutResId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        menu.setVisibility(INVISIBLE);
        addView(menu, 0, params);
    }

    /** The menu is shown fully open or not at all, where the library's fade is nil. */
    public void setFadeDegree(float degree) {
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        this.transformer = transformer;
    }

    /** Moves the activity's content view into this menu and puts this in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        // slideStyle is ignored; only the content moves, as with the library's SLIDING_CONTENT.
        content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        addView(content);
        contentParent.addView(this);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        menu.setVisibility(isMenuShowing() ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content != null) {
            content.setTranslationX(isMenuShowing() ? menu.getWidth() : 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != menu || transformer == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        // Always 1 here, since the menu is only ever drawn fully open; the library passes the open
        // fraction while sliding.
        transformer.transformCanvas(canvas, 1f);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }
}
