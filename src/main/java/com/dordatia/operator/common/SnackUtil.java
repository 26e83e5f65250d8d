/*
 * Shows short snackbars on an activity's decor view. One variant has an OK action. The other has
 * no action and is lifted above the bottom bar height reported by CommonUtil.
 */
package com.dordatia.operator.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackUtil {
    private SnackUtil() {
    }

    public static void shortNormal(Activity activity, String content) {
        Snackbar.make(activity.getWindow().getDecorView(), content, Snackbar.LENGTH_SHORT)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    public static void shortWithoutAct(Activity activity, String msg) {
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT);
        ViewGroup layout = (ViewGroup) snackbar.getView();
        // The cast assumes the snackbar view sits in a FrameLayout. Any other parent type would
        // throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        int bottomSpace = CommonUtil.getBottomStatusHeight(activity);
        // A height of zero leaves the default margins, so devices without a bottom bar get no
        // extra space.
        if (bottomSpace != 0) {
            params.setMargins(0, 0, 0, bottomSpace);
        }
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
            }
        }).show();

    }
}
