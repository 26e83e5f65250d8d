/*
 * Converts display sizes. It reads the screen's pixel width and height, and turns
 * density-independent values into pixels.
 */
package com.dordatia.operator.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DimenUtil {
    private DimenUtil() {
    }

    /**
     * Returns a two-element array in pixels, with width at index 0 and height at index 1.
     */
    public static int[] getScreenSize(Context context) {
        int dimen[] = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dimen[0] = metrics.widthPixels;
        dimen[1] = metrics.heightPixels;

        return dimen;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative input. For example, 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
