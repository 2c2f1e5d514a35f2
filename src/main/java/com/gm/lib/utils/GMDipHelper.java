/*
 * Converts dp to pixels with rounding: 3dp at density 1.5 is 4.5 + 0.5, truncated to 5.
 */
package com.gm.lib.utils;

import android.content.Context;

public class GMDipHelper {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
