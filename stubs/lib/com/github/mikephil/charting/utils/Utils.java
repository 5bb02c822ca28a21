// Stands in for MPAndroidChart 2.1's Utils (com.github.mikephil.charting.utils): its number
// formatting.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;

public final class Utils {
    private Utils() {
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        format.setGroupingUsed(separateThousands);
        return format.format(number);
    }
}
