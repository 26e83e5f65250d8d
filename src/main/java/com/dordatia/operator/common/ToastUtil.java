/*
 * Thin wrappers that build a Toast from text or a string resource and show it at once, with a
 * short, long or caller-given duration.
 */
package com.dordatia.operator.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * The duration is passed straight to Toast, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showDuration(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
