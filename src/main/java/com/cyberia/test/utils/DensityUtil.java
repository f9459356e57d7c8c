/*
 * Converts dp to pixels; for example 3dp at density 1.5 is 4.5, and adding 0.5 before the int cast
 * gives 5.
 */
package com.cyberia.test.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
