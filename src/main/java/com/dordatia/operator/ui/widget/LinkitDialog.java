package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dordatia.operator.R;

/**
 * A message dialog with an icon or a title, a message, an OK button and, once asked for, a cancel
 * button (linkit_dialog_layout). Nothing shows until showMyDialog() is called.
 */
public class LinkitDialog {

    private OkOnClickListener mOkListener = null;
    private MyTextView mTitleTv;
    private MyTextView mIconTv;
    private MyTextView mMessageTv;
    private MyTextView mOkTv;
    private MyTextView mCancelTv;
    private View mSplitLine;
    private Dialog mDialog;
    private Context mContext;

    public LinkitDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.fn_dialog_bg);
        mDialog.setContentView(R.layout.linkit_dialog_layout);

        View view = getDialogView();
        mIconTv = view.findViewById(R.id.icon_tv);
        mTitleTv = view.findViewById(R.id.title_tv);
        mMessageTv = view.findViewById(R.id.content_tv);
        mOkTv = view.findViewById(R.id.ok_tv);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mSplitLine = view.findViewById(R.id.split_line);

        // A single OK button until a cancel button is asked for.
        mCancelTv.setVisibility(View.GONE);
        mSplitLine.setVisibility(View.GONE);

        mOkTv.setOnClickListener(v -> {
            if (mOkListener != null) {
                mOkListener.onClick();
            }
            closeDialog();
        });
        mCancelTv.setOnClickListener(v -> {
            if (mOkListener != null) {
                mOkListener.onCancel();
            }
            closeDialog();
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        mOkListener = listener;
    }

    /**
     * Shows the cancel button; it reports onCancel() and closes the dialog.
     */
    public void showCancelBtn() {
        mCancelTv.setVisibility(View.VISIBLE);
        mSplitLine.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cancel button and reports onCancel() as well when the dialog is cancelled with the
     * back key or a touch outside.
     */
    public void setOnCancelListener() {
        showCancelBtn();
        mDialog.setOnCancelListener(dialog -> {
            if (mOkListener != null) {
                mOkListener.onCancel();
            }
        });
    }

    public void setOkText(String text) {
        mOkTv.setText(text);
    }

    public void setCancelText(String text) {
        mCancelTv.setText(text);
    }

    /**
     * Empty content is ignored and the layout's text stays.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mMessageTv.setText(content);
    }

    /**
     * The icon and the title share one place: whichever is set last shows.
     */
    public void setTitleIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        mIconTv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        mIconTv.setText(icon);
    }

    public void setTitle(String title) {
        mIconTv.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public View getDialogView() {
        return mDialog.getWindow().getDecorView();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void showMyDialog() {
        mDialog.show();
    }

    public void closeDialog() {
        mDialog.dismiss();
    }

    public void setCancelAble(boolean cancel) {
        mDialog.setCancelable(cancel);
    }

    public interface OkOnClickListener {
        void onClick();

        void onCancel();
    }
}
