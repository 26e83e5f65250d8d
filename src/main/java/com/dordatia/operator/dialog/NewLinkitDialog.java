/*
 * Builds a message dialog with one OK button and, above the message, either a title text or an
 * icon text. The constructor only builds and wires the dialog; the caller sets texts and listener,
 * then calls showMyDialog. Pressing OK calls the listener's onClick when one is set and then
 * dismisses. The message view's tag can hold arbitrary caller data through setTag and getTag.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class NewLinkitDialog {

    private OkOnClickListener mOkListener = null;
    private MyTextView mTitleTv;
    private MyTextView mIconTv;
    private MyTextView mMessageTv;
    private MyTextView mOkTv;
    private Dialog mDialog = null;
    private Context mContext;

    public NewLinkitDialog ( Context context) {
        mContext = context;
        mDialog =  new android.app.Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.fn_dialog_bg);
        mDialog.setContentView(R.layout.new_linkit_dialog_layout);

        // mTitleTv is still null during construction, so the lookup always runs. It searches the
        // window's decor view, which contains the layout set just above.
        if(mTitleTv==null){
            mIconTv = getDialogView().findViewById(R.id.icon_tv);
            mTitleTv = getDialogView().findViewById(R.id.title_tv);
            mMessageTv = getDialogView().findViewById(R.id.content_tv);
            mOkTv = getDialogView().findViewById(R.id.ok_tv);
        }

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOkListener!=null) {
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener l) {
        mOkListener = l;
    }

    public void setOkText(String title) {
        mOkTv.setText(title);
    }

    //存储信息供处理使用
    public void setTag(Object obj){
        if(mMessageTv != null){
            mMessageTv.setTag(obj);
        }
    }

    //获取存储信息供处理使用
    public Object getTag(){
        Object obj = null;
        if(mMessageTv != null){
            obj = mMessageTv.getTag();
        }

        return obj;
    }

    /**
     * Null or empty content leaves the current message text as it was.
     */
    public void setContent(String content) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        mMessageTv.setText(content);
    }

    /**
     * setTitleIcon and setTitle each show one of the two views and hide the other, so whichever
     * runs last decides what appears. An empty icon returns before any visibility changes.
     */
    public void setTitleIcon(String Icon) {
        if(TextUtils.isEmpty(Icon)){
            return;
        }
        mIconTv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        mIconTv.setText(Icon);
    }
    /**
     * Unlike setContent, an empty or null title is still applied: it clears the title text and
     * switches from icon to title.
     */
    public void setTitle(String title) {
        if(TextUtils.isEmpty(title)){
            title = "";
        }
        mIconTv.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(title);
    }

    public View getDialogView(){
        if (mDialog != null){
            // Returns the whole window decor view, not only the inflated layout.
            return mDialog.getWindow().getDecorView();
        }
        return null;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void showMyDialog() {
        if (mDialog != null){
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    /**
     * Passing false stops the back key from dismissing the dialog.
     */
    public void setCancelAble(boolean cancel) {
        mDialog.setCancelable(cancel);
    }

    public interface OkOnClickListener {
        void onClick();
        void onCancel();
    }
}
