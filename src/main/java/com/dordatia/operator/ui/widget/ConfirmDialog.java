/*
 * A confirmation box that wraps a plain Dialog rather than extending it. The constructor sets up
 * the window, inflates the layout, looks up the views and wires the buttons; showMyDialog and
 * closeDialog then only show and dismiss that inner dialog. OK calls the optional callback before
 * closing, while Cancel and the Back key just close. An arbitrary tag object can be stored on the
 * message view and read back later.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dordatia.operator.R;

public class ConfirmDialog {

    private Dialog mDialog = null;
    private MyTextView mTitleTv, mMessageTv;
    private MyTextView mCancelTv, mOkTv;
    private View  mSplitLine;
    private ConfirmDialog.OkOnClickListener mOkListener = null;
    private Context mContext;

    public ConfirmDialog(Context context){
        mContext = context;
        mDialog = new Dialog(mContext);
        // Android requires requestWindowFeature to come before setContentView. After
        // setContentView, the lookups below find the views through the decor view.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.fn_dialog_bg);
        mDialog.setContentView(R.layout.confirm_dialog_layout);
        // The field is always null here in the constructor, so the lookups always run.
        if(mTitleTv==null){
            mTitleTv = (MyTextView) getDialogView().findViewById(R.id.title_tv);
            mMessageTv = (MyTextView) getDialogView().findViewById(R.id.content_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
        }
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the key-down of Back and closes; other keys return false and keep
                // their default handling.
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
                // The callback runs while the dialog is still showing and is followed by the
                // dismiss; with no listener, OK only closes.
                if(mOkListener!=null){
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(ConfirmDialog.OkOnClickListener listener){
        mOkListener = listener;
    }

    /**
     * The tag lives on the message view rather than in a field of this class, so getTag returns
     * null only when that view was not found.
     */
    public void setTag(Object tag){
        if(mMessageTv!=null){
            mMessageTv.setTag(tag);
        }
    }

    public Object getTag(){
        if(mMessageTv!=null){
            return mMessageTv.getTag();
        }
        return null;
    }
    public void setContent(String content){
        // Null or empty text is ignored, so the message shown before stays in place.
        if(TextUtils.isEmpty(content)){
            return;
        }
        mMessageTv.setText(content);
    }

    public void setTitle(String title){
        if(TextUtils.isEmpty(title))return;
        mTitleTv.setText(title);
    }

    /**
     * 弹窗的回调监听接口
     */
    public interface OkOnClickListener{
        public void onClick();
    }

    public View getDialogView(){
        if(mDialog!=null){
            return mDialog.getWindow().getDecorView();
        }
        return null;
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }

    public void showMyDialog(){
        mDialog.show();
    }

    public void closeDialog(){
        mDialog.dismiss();
    }

}
