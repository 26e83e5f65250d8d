/*
 * Shows short snackbars on the activity's decor view. shortNormal adds an "OK" action whose
 * listener is empty, so tapping it only dismisses the bar. shortWithoutAct has no action, lifts
 * the bar above the bottom bar when CommonUtil reports a nonzero height, and colors the text
 * white.
 */
package com.dordatia.g3.common;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.just.agentweb.R;

public class SnackUtil {

    private SnackUtil() {
    }

    public static void shortNormal(Activity activity, String msg) {
        Snackbar.make(activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    public static void shortWithoutAct(Activity activity, String msg) {
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        int bottomStatusHeight = CommonUtil.getBottomStatusHeight(activity);
        // When the height is zero the default placement is left untouched. Otherwise only the
        // bottom margin is changed, in the view's own params object.
        if (bottomStatusHeight != 0) {
            params.setMargins(0,0,0,bottomStatusHeight);
        }
        // The message view is looked up by the snackbar_text id. This relies on the snackbar
        // layout containing that id.
        TextView textView = view.findViewById(com.dordatia.common.R.id.snackbar_text);
        textView.setTextColor(activity.getResources().getColor(R.color.white));

        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
            }
        }).show();
    }

}
