package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

/**
 * A message dialog for device settings: a picture above the message, an OK button and, once asked
 * for, a cancel button (dialog_linkit_setting). Nothing shows until showMyDialog() is called.
 */
public class LinkitSettingDialog {

    private OkOnClickListener mOkListener = null;
    private ImageView mIconIv;
    private MyTextView mTitleTv;
    private MyTextView mMessageTv;
    private MyTextView mCancelTv;
    private View mSplitLine;
    private Dialog mDialog;

    public LinkitSettingDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.fn_dialog_bg);
        mDialog.setContentView(R.layout.dialog_linkit_setting);

        View view = mDialog.getWindow().getDecorView();
        mIconIv = view.findViewById(R.id.icon_tv);
        mTitleTv = view.findViewById(R.id.title_tv);
        mMessageTv = view.findViewById(R.id.content_tv);
        MyTextView okTv = view.findViewById(R.id.ok_tv);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mSplitLine = view.findViewById(R.id.split_line);

        mIconIv.setVisibility(View.GONE);
        mCancelTv.setVisibility(View.GONE);
        mSplitLine.setVisibility(View.GONE);

        okTv.setOnClickListener(v -> {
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
     * Shows the cancel button, which reports onCancel() and closes the dialog; cancelling with the
     * back key or a touch outside reports onCancel() too.
     */
    public void setOnCancelListener() {
        mCancelTv.setVisibility(View.VISIBLE);
        mSplitLine.setVisibility(View.VISIBLE);
        mDialog.setOnCancelListener(dialog -> {
            if (mOkListener != null) {
                mOkListener.onCancel();
            }
        });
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
     * Shows the picture in place of the title.
     */
    public void setTitleIcon(int drawableRes) {
        mIconIv.setImageResource(drawableRes);
        mIconIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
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
