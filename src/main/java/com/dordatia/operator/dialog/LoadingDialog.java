/*
 * Wraps a non-cancelable dialog that plays the loading animation on its image. Builder.builder()
 * runs init, which creates the dialog but does not show it. The caller then toggles it with
 * showDialog and dismissDialog, each of which first checks whether the dialog is showing, so
 * repeated calls in either direction do nothing extra.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordatia.operator.R;

public class LoadingDialog {

    public Context context;
    private Dialog loadingDialog;

    public LoadingDialog(Builder builder) {
        this.context = builder.context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
        ImageView loadingBg = view.findViewById(R.id.loadingBg);
        // The animation is started once here at build time, not on each showDialog.
        loadingBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));

        loadingDialog = new Dialog(context, R.style.alert_dialog);
        // The back key and outside touches cannot close it; only dismissDialog does.
        loadingDialog.setCancelable(false);
        // Sizes the content to wrap its view rather than filling the screen as the other dialogs
        // do.
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The only way to create the wrapper; it returns a new dialog that is not yet shown.
         */
        public LoadingDialog builder() {
            return new LoadingDialog(this);
        }
    }

}
