/*
 * A loading dialog that cannot be cancelled, with a spinning image and a text label for progress.
 * Unlike the other dialogs here, constructing it does not show it: init only builds the dialog.
 * Callers then control it with showDialog, onEdit and dismissDialog, in any order after
 * construction.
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
import android.widget.TextView;

import com.dordatia.operator.R;

public class SettingLoadingDialog {

    public Context context;

    private Dialog loadingDialog;
    private TextView showSpeedTV;
    private int number;
    private int size;

    public SettingLoadingDialog(Builder builder) {
        this.context = builder.context;
        init();
    }

    private void init() {
        // 加载布局
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_setting_loading, null);
        ImageView loadingBg = loadingView.findViewById(R.id.loadingBg);
        // 加载动画
        loadingBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));

        loadingDialog = new Dialog(context, R.style.alert_dialog);
        // 设置不可取消，否则在进度对话框中点击其他地方会取消的进度框
        loadingDialog.setCancelable(false);
        // 设置布局：宽度和高度均为wrap_content
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept in a field so onEdit can update the label after init returns.
        showSpeedTV = loadingView.findViewById(R.id.showSpeedTV);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Writes the pair as plain text, for example 3 and 10 show as 3/10; no ratio or percentage is
     * computed.
     */
    public void onEdit(int number, int size) {
        showSpeedTV.setText(number + "/" + size);
    }

    public void showDialog() {
        // 未显示时才显示
        if (!loadingDialog.isShowing() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses without checking whether the dialog is showing.
     */
    public void dismissDialog() {
        loadingDialog.dismiss();
    }

}
