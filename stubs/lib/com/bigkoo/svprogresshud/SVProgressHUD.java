// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud): a modal wait indicator - a spinner with an
// optional status line on a dark rounded box, over a dimmed screen.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    /** What covers the screen behind the box. */
    public enum SVProgressHUDMaskType {
        /** The screen is dimmed and takes no touches. */
        Black
    }

    private final Context context;
    private Dialog dialog;
    private TextView status;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    /**
     * maskType is not read: this stub always dims the screen and blocks touches, which is what the
     * library does only for the Black mask type.
     */
    public void showWithMaskType(SVProgressHUDMaskType maskType) {
        show(null);
    }

    public void showWithStatus(String text) {
        show(text);
    }

    public void setText(String text) {
        if (status != null) {
            status.setText(text);
            status.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissImmediately() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String text) {
        if (dialog == null) {
            dialog = createDialog();
        }
        setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        status.setPadding(0, padding / 2, 0, 0);
        box.addView(status);

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        return d;
    }
}
