/*
 * Thin wrappers that build and show a Toast in one call, with a short, long or caller-given
 * duration.
 */
package com.dordatia.g3.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId is a string resource id, which Toast resolves to text.
     */
    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration is passed straight to Toast, so use Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showDuration(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

}
