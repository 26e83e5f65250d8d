// Stand-in for com.j1adong.library's DensityUtils: converts between dp/sp and pixels with the display's metrics.
package com.j1adong.library.utils;

import android.content.Context;

/**
 * Rounds by adding 0.5 then truncating: 3dp at density 1.5 gives 5.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
