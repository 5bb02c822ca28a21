/*
 * Shrinks the menu canvas about its centre while opening: scale = percentOpen * 0.25 + 0.75, so 0
 * gives 0.75, 0.5 gives 0.875 and 1 gives full size.
 */
package com.welrador.bt.app;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingCanvasTransformer implements SlidingMenu.CanvasTransformer {

	SlidingCanvasTransformer(BaseSlidingActivity owner) {
		this.owner = owner;
	}

	final BaseSlidingActivity owner;

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(scale, scale, canvas.getWidth() / 2,
				canvas.getHeight() / 2);
	}
}
