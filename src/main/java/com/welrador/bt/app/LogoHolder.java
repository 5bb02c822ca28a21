/*
 * Static slot for a shared logo bitmap; it is null until some code assigns it.
 */
package com.welrador.bt.app;

import android.graphics.Bitmap;

public final class LogoHolder {
    public static Bitmap logo;
}
