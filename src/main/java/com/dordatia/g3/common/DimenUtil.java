/*
 * Screen measurements for a Context: the default display's pixel size and dp-to-pixel conversion;
 * the private constructor keeps the class static-only.
 */
package com.dordatia.g3.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DimenUtil {

    private DimenUtil() {}

    /**
     * 获取手机的 width 和 height
     */
    public static int[] getScreenSize(Context context) {
        int screenWidth;
        int screenHeight;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // [0] is the screen width, [1] the screen height
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * dip/dp --> px 适配单位转换
     *
     * @param dpValue 原单位大小
     */
    public static int dip2px(float dpValue, Context context) {
        // Rounds to the nearest pixel like CommonUtil.dip2px, e.g. 16 dp at density 2.0 is 32 px,
        // but a null context throws instead of falling back.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
