/*
 * A bottom-anchored, full-width dialog for entering a password, with a title and a back button. It
 * holds two PasswordView widgets, a six-digit one and a general one, and shows only one of them
 * based on passwordCount. getPasswordView returns whichever is visible. The back button calls
 * onCancelClick and then dismisses.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordatia.operator.R;

/**
 * 对话框封装
 */
public class PasswordDialog {


    private Dialog mDialog = null;
    private OkOnClickListener mActionListener = null;

    private Context mContext;
    private MyTextView mTitle;

    private PasswordView mPassword6View;
    private PasswordView mPasswordView;
    private MyTextView mTvBack;


    public PasswordDialog(Context context) {
        // Defaults to a four-digit password.
        this(context, 4);
    }

    /**
     * Clears both views, so the hidden one is reset too.
     */
    public void clearPassword() {
        mPassword6View.clearPassword();
        mPasswordView.clearPassword();
    }

    public PasswordDialog(Context context, int passwordCount) {
        mContext = context;
        mDialog = new Dialog(context);
        // Android requires window features to be requested before the content view is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        // Clearing the decor padding lets the MATCH_PARENT width set below reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        mDialog.setContentView(R.layout.view_password_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mTitle = (MyTextView) getDialogView().findViewById(R.id.title_tv);
        mTvBack = getDialogView().findViewById(R.id.tv_back);
        mPassword6View = getDialogView().findViewById(R.id.password6_view);
        mPasswordView = getDialogView().findViewById(R.id.password_view);
        // Only exactly 6 selects the dedicated view. For example, 4 or 8 use mPasswordView sized
        // by setNumberCount.
        if (6 == passwordCount) {
            mPassword6View.setVisibility(View.VISIBLE);
            mPasswordView.setVisibility(View.GONE);
        } else {
            mPassword6View.setVisibility(View.GONE);
            mPasswordView.setVisibility(View.VISIBLE);
        }
        mPasswordView.setNumberCount(passwordCount);
        mTvBack.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onCancelClick();
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener actionListener) {
        mActionListener = actionListener;
    }

    public interface OkOnClickListener {

        void onOkClick();

        void onCancelClick();

    }

    public PasswordView getPasswordView() {
        // Picks whichever view the constructor made visible, so callers get the one the user is
        // typing into.
        return mPasswordView.getVisibility() == View.VISIBLE ? mPasswordView : mPassword6View;
    }

    public View getDialogView() {
        View view = null;
        if (mDialog != null) {
            view = mDialog.getWindow().getDecorView();
        }
        return view;
    }

    public void setCancleByOutside(boolean flag) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * A null or empty title shows the cm_edit string instead.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            } else {
                mTitle.setText(mContext.getString(R.string.cm_edit));
            }
        }
    }

    public void setCancelByBack(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCancelable(cancel);
        }
    }

    /**
     * 对话框是否在显示
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * 显示对话框
     */
    public void showMyDialog() {
        mDialog.show();
    }


    public void closeDialog() {
        mDialog.dismiss();
    }

}
