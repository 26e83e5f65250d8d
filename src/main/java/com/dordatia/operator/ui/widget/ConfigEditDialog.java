/*
 * A dialog for editing a single value that shows either a plain text field or an IP address
 * editor, chosen by the tag passed to showMyDialog. The constructor inflates the layout and looks
 * up every view, so the content, title and OK listener can be set before the dialog is shown. OK
 * runs the registered callback and then dismisses, while Cancel and the Back key only dismiss. The
 * callback reads the entered value through getContent, which takes it from whichever editor is
 * visible. The keys, position and tag are only held for the caller.
 */
package com.dordatia.operator.ui.widget;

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

/**
 * 网络设置编辑弹窗
 */
public class ConfigEditDialog extends Dialog {

    private MyTextView mTvTitle;
    private EditText mEtNumber;
    private IPEditText mIpEdit;
    private MyTextView mOkTv;
    private MyTextView mCancelTv;
    private OkOnClickListener mOkListener = null;
    private Context mCtx;
    private String mFirstKey;
    private String mSecondKey;
    private int position;
    private String tag;

    public ConfigEditDialog(Context context) {
        super(context);
        mCtx = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.config_edit_dialog);
        // The fields are always null at this point in the constructor, so these lookups always
        // run. They go through the decor view, which holds the inflated views only after
        // setContentView above.
        if(mEtNumber==null){
            mTvTitle = (MyTextView) getDialogView().findViewById(R.id.tv_title);
            mEtNumber = (EditText) getDialogView().findViewById(R.id.et_number);
            mIpEdit = (IPEditText) getDialogView().findViewById(R.id.ip_edit);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
        }
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and it closes the dialog. Returning false
                // for every other key leaves it to normal handling.
                if(event.getAction()==KeyEvent.ACTION_DOWN&&KeyEvent.KEYCODE_BACK==keyCode){
                    closeDialog();
                    return true;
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
                // The callback runs before dismissing, so the dialog is still up when it reads
                // getContent. With no listener set, OK just closes.
                if(mOkListener!=null){
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener){
        mOkListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // ADJUST_RESIZE resizes the window around the soft keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first appears.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        win.setBackgroundDrawableResource(R.drawable.dialog_bg);
    }

    public View getDialogView(){
        return getWindow().getDecorView();
    }

    @Override
    public boolean isShowing(){
        return super.isShowing();
    }

    public void showMyDialog(String tag){
        // Tag "ze_ip" shows the IP editor and hides the number field; any other tag, including
        // null, does the reverse. getContent is read before the other editor is hidden, so it
        // reads the number field whenever that field is still visible from earlier. An empty
        // result leaves the newly shown editor unchanged.
        if("ze_ip".equals(tag)){
            mIpEdit.setVisibility(View.VISIBLE);
            String ip = getContent();
            if(!TextUtils.isEmpty(ip)){
                mIpEdit.setIp(ip);
            }
            mEtNumber.setVisibility(View.GONE);
        }else{
            mEtNumber.setVisibility(View.VISIBLE);
            String content = getContent();
            if(!TextUtils.isEmpty(content)){
                mEtNumber.setText(content);
            }
            mIpEdit.setVisibility(View.GONE);
        }
        show();
    }

    public void closeDialog(){
        dismiss();
    }

    /**
     * Both editors receive the same value, so whichever one showMyDialog reveals later already
     * holds it.
     */
    public void setContent(String content){
        mEtNumber.setText(content);
        mIpEdit.setIp(content);
    }

    public void setTitle(String title){
        // Null or empty titles are ignored and the current title stays.
        if(TextUtils.isEmpty(title))return;
        mTvTitle.setText(title);
    }

    /**
     * The two keys, the position and the tag are only stored and returned, and nothing in this
     * dialog reads them, so callers decide what they mean.
     */
    public void setFirstKey(String first) {
        mFirstKey = first;
    }

    public String getFirstKey(){
        return mFirstKey;
    }

    public void setSecondKey(String second) {
        mSecondKey = second;
    }

    public String getSecondKey(){
        return mSecondKey;
    }

    /**
     * 弹窗的回调监听接口
     */
    public interface OkOnClickListener{
        public void onClick();
    }

    public String getContent() {
        // Visibility decides the source: the number field's text when that field is visible,
        // otherwise the IP editor's text.
        if(mEtNumber.getVisibility()==View.VISIBLE){
            return mEtNumber.getText().toString();
        }
        return mIpEdit.getText(mCtx);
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
