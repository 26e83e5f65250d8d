/*
 * A titleless dialog that edits one configuration value, either as free text in an EditText or as
 * an address in an IPEditText, with only one of the two visible at a time. The caller sets the
 * title, content and bookkeeping values, then calls showMyDialog with a key that picks the editor.
 * getContent reads whichever editor is visible. OK runs the registered callback and then
 * dismisses, while Cancel and the back key dismiss without it.
 */
package com.dordatia.g3.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.IPEditText;
import com.dordatia.operator.ui.widget.MyTextView;

public class ConfigEditDialog extends Dialog {
    private Context mCtx = null;
    private MyTextView mTvTitle;
    private EditText mEtNumber;
    private IPEditText mIpEdit;
    private MyTextView mOkTv;
    private MyTextView mCancelTv;
    private OkOnClickListener mOkListener = null;
    private int position;
    private String mFirstKey;
    private String mSecondKey;
    private String tag;

    public ConfigEditDialog(Context context) {
        super(context);
        mCtx = context;

        // The no-title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.config_edit_dialog_g3);
        if (mEtNumber == null) {
            mTvTitle = getDialogView().findViewById(R.id.tv_title);
            mEtNumber = getDialogView().findViewById(R.id.et_number);
            mIpEdit = getDialogView().findViewById(R.id.ip_edit);
            mOkTv = getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = getDialogView().findViewById(R.id.cancel_tv);
        }

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A back key-down is consumed here and dismisses directly, so the dialog's own
                    // cancel handling never sees it.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        closeDialog();
                        return true;
                    }
                }
                return false;
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so it can still read getContent. OK always
                // closes the dialog, even when no listener is set.
                if (mOkListener != null) {
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        this.mOkListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the keyboard hidden when the window opens and resizes the window when the keyboard
        // does appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
    }

    public View getDialogView() {
        return getWindow().getDecorView();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public void showMyDialog(String key) {
        if ("ze_ip".equals(key)) {
            mIpEdit.setVisibility(View.VISIBLE);
            // mEtNumber can still be visible at this point, so getContent reads the number field
            // and any text it holds is carried over into the IP editor.
            String content = getContent();
            if (!TextUtils.isEmpty(content))
                mIpEdit.setIp(content);
            mEtNumber.setVisibility(View.GONE);
        } else {
            mEtNumber.setVisibility(View.VISIBLE);
            String content = getContent();
            if (!TextUtils.isEmpty(content))
                mEtNumber.setText(content);
            mIpEdit.setVisibility(View.GONE);
        }
        show();
    }

    public void closeDialog() {
        dismiss();
    }
    /**
     * Writes the same string into both editors, so whichever one showMyDialog later makes visible
     * already shows it.
     */
    public void setContent(String content) {
        mEtNumber.setText(content);
        mIpEdit.setIp(content);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current title text untouched.
        if (TextUtils.isEmpty(title)) return;
        mTvTitle.setText(title);
    }

    /**
     * The first and second keys, position and tag are only stored here for the caller. Nothing in
     * the dialog reads them.
     */
    public void setFirstKey(String firstKey) {
        mFirstKey = firstKey;
    }

    public String getFirstKey() {
        return mFirstKey;
    }

    public void setSecondKey(String secondKey) {
        mSecondKey = secondKey;
    }

    public String getSecondKey() {
        return mSecondKey;
    }

    public String getContent() {
        // Only mEtNumber's visibility decides the source: GONE and INVISIBLE both fall through to
        // the IP editor.
        if (mEtNumber.getVisibility() == View.VISIBLE) {
            return mEtNumber.getText().toString();
        } else {
            return mIpEdit.getText(mCtx);
        }
    }

    public interface OkOnClickListener {
        void onClick();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
