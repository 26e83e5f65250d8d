/*
 * A dialog that edits one value in either a plain text field or an IP address editor, with the
 * editor chosen by the key passed to showMyDialog. The constructor inflates the layout, binds the
 * title, both editors and both buttons, and installs the handlers. OK runs the optional
 * OkOnClickListener and then closes the dialog, while Cancel and the Back key only close it.
 * Content set before showMyDialog carries into whichever editor that call makes visible.
 */
package com.dordatia.operator.mvp.assets_management.utils;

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

/**
 * 显示输入Hint型弹出框
 */
public class ConfigEditDialogHint extends Dialog{
    private Context mCtx;
    private MyTextView mTvTitle;
    private EditText mEtNumber;
    private IPEditText mIpEdit;
    private MyTextView mCancelTv;
    private MyTextView mOkTv;
    /**
     * mFirstKey, mSecondKey, position and tag are only stored and returned here, which lets a
     * caller attach its own identifiers to the dialog.
     */
    private String mFirstKey;
    private String mSecondKey;
    private OkOnClickListener mOkListener = null;
    private int position;
    private String tag;
    

    /** 点击确定监听 */
    public interface OkOnClickListener {
        public void onClick();
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        mOkListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the dialog
        // first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
    }

    public View getDialogView() {

        return getWindow().getDecorView();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public ConfigEditDialogHint(Context context) {
        super(context);
        mCtx = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.config_edit_dialog_hint);

        // On a new instance these fields are still null, so this branch runs and binds all five
        // views before the listeners below use them.
        if (mEtNumber == null) {
            mTvTitle = (MyTextView)getDialogView().findViewById(R.id.tv_title);
            mEtNumber = (EditText)getDialogView().findViewById(R.id.et_number);
            mIpEdit = (IPEditText)getDialogView().findViewById(R.id.ip_edit);
            mOkTv = (MyTextView)getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView)getDialogView().findViewById(R.id.cancel_tv);

        }

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down Back press closes the dialog and is consumed; other keys and
                // the matching key-up return false for default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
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
                // The listener runs before closeDialog, so it can still read getContent from the
                // visible editor.
                if(mOkListener != null) {
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });

    }

    public void showMyDialog(String key) {
        if("ze_ip".equals(key)) {
            mIpEdit.setVisibility(View.VISIBLE);
            String content = getContent();
            if(!TextUtils.isEmpty(content)) {
                mIpEdit.setIp(content);
            }
            mEtNumber.setVisibility(View.GONE);
        } else {
            mEtNumber.setVisibility(View.VISIBLE);
            // The text is read from and written back to the same field, so it stays as it was.
            String content = getContent();
            if(!TextUtils.isEmpty(content)) {
                mEtNumber.setText(content);
            }
            mIpEdit.setVisibility(View.GONE);
        }

        show();
    }

    public void closeDialog() {
        this.dismiss();
    }

    public void setContent(String content) {
        mEtNumber.setText(content);
        // Writing to both editors means the value appears whichever one showMyDialog later makes
        // visible.
        mIpEdit.setIp(content);
    }

    public void setHint(String hint) {
        // Only the plain text field takes a hint; no hint is set on the IP editor.
        mEtNumber.setHint(hint);
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, which keeps the title from the layout or from an
        // earlier call.
        if(TextUtils.isEmpty(title)) {
            return;
        }

        mTvTitle.setText(title);
    }

    public void setFirstKey(String key) {
        mFirstKey = key;
    }

    public String getFirstKey() {
        return mFirstKey;
    }

    public void setSecondKey(String key) {
        mSecondKey = key;
    }

    public String getSecondKey() {
        return mSecondKey;
    }

    public String getContent() {
        // Visibility decides the source: the text field when it is shown, otherwise the IP
        // editor's value from getText(mCtx).
        if(mEtNumber.getVisibility() == View.VISIBLE) { //编辑框
            return mEtNumber.getText().toString();
        } else {
            return mIpEdit.getText(mCtx);
        }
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
