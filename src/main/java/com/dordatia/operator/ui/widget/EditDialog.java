/*
 * A text-input dialog built around a MyDialog that offers a title, hint, input type and initial
 * text, and reports OK and Cancel to a two-method listener before it closes. The one-argument
 * constructor uses the standard layout. The two-argument one uses another layout and, when its
 * flag is set, hides the name field and shows a separate container whose suffix field
 * getContentInfo reads instead. Callers can also store a source view and a tag with the dialog.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordatia.operator.R;

public class EditDialog {

    private MyDialog mDialog = null;
    private EditText mNameEdit;
    private MyTextView mTitle;
    private MyTextView mCancelTv, mOkTv;
    private View mSplitLine;
    private OkOnClickListener mActionListener = null;
    private Context mContext;
    private View mSrcView = null;
    private LinearLayout mBlePrefix;

    public EditDialog(Context context){
        mContext = context;
        mDialog = new MyDialog(mContext);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        mDialog.setContentView(R.layout.view_edit_dialog);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // Always null in the constructor, so the view lookups always run through the decor view
        // filled by setContentView.
        if(mNameEdit==null){
            mNameEdit = (EditText) getDialogView().findViewById(R.id.name_edit_et);
            mTitle = (MyTextView) getDialogView().findViewById(R.id.title_tv);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }
        // Both buttons notify the listener first and dismiss afterwards, so the callback can still
        // read getContentInfo while the dialog is up.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActionListener !=null){
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActionListener!=null){
                    mActionListener.onOkClick();
                }
                closeDialog();
            }
        });
    }

    public EditDialog(Context context, boolean bleFlag){
        mContext = context;
        mDialog = new MyDialog(mContext);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        mDialog.setContentView(R.layout.view_edit_dialog_g3);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // Same lookups as the other constructor, always run because the fields start out null.
        if(mNameEdit==null){
            mNameEdit = (EditText) getDialogView().findViewById(R.id.name_edit_et);
            mTitle = (MyTextView) getDialogView().findViewById(R.id.title_tv);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }
        // In this mode the name field is hidden but still set, so setContentInfo, setHint and
        // setInputType keep acting on it while getContentInfo reads the ble_suffix field instead.
        if(bleFlag){
            mBlePrefix = (LinearLayout) getDialogView().findViewById(R.id.ble_content);
            mBlePrefix.setVisibility(View.VISIBLE);
            mNameEdit.setVisibility(View.GONE);
        }
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActionListener !=null){
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActionListener!=null){
                    mActionListener.onOkClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener){
        mActionListener = listener;
    }

    public EditText getNameEdit(){
        return mNameEdit;
    }

    public View getDialogView(){
        if(mDialog!=null){
            return mDialog.getWindow().getDecorView();
        }
        return null;
    }

    /**
     * Passing true lets a touch outside the window dismiss the dialog.
     */
    public void setCancleByOutside(boolean state){
        if(mDialog!=null){
            mDialog.setCanceledOnTouchOutside(state);
        }
    }

    public void setInputType(int inputType){
        if(mNameEdit!=null){
            mNameEdit.setInputType(inputType);
        }
    }

    /**
     * The tag is stored on the name field, so getTag returns null only when that field is missing.
     */
    public void setTag(Object tag){
        if(mNameEdit!=null){
            mNameEdit.setTag(tag);
        }
    }

    public Object getTag(){
        if(mNameEdit!=null){
            return mNameEdit.getTag();
        }
        return null;
    }

    /**
     * Unlike setHint, a null or empty title is not ignored: it resets the title to the cm_edit
     * string.
     */
    public void setTitle(CharSequence title){
        if(mTitle!=null){
            if(!TextUtils.isEmpty(title)){
                mTitle.setText(title);
            }else {
                mTitle.setText(mContext.getString(R.string.cm_edit));
            }
        }
    }

    public void setHint(String hint){
        // Null or empty hints are ignored and the current hint stays.
        if(TextUtils.isEmpty(hint))return;
        mNameEdit.setHint(hint);
    }

    /**
     * Passing false stops the Back key from cancelling the dialog.
     */
    public void setCancelByBack(boolean state){
        if(mDialog!=null){
            mDialog.setCancelable(state);
        }
    }
    /**
     * 弹窗的回调监听接口
     */
    public interface OkOnClickListener{
        public void onCancelClick();
        public void onOkClick();
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }

    public void showMyDialog(){
        mDialog.show();
    }

    public String getContentInfo() {
        // mBlePrefix is set only by the flag constructor, so it marks that mode, and the suffix
        // field is looked up by id on each call. Both paths trim surrounding whitespace, so "  ab
        // " becomes "ab". The method returns null only when neither field exists.
        if(mBlePrefix!=null){
            return ((EditText)getDialogView().findViewById(R.id.ble_suffix)).getText().toString().trim();
        } else if(mNameEdit!=null){
            return mNameEdit.getText().toString().trim();
        }
        return null;
    }

    public void setContentInfo(String info) {
        if(mNameEdit!=null){
            // Null and empty input both clear the field to an empty string.
            if(!TextUtils.isEmpty(info)){
                mNameEdit.setText(info);
            }else{
                mNameEdit.setText("");
            }
        }
    }

    public void closeDialog(){
        mDialog.dismiss();
    }

    /**
     * The source view is only stored and returned, and the dialog itself never reads it.
     */
    public void setSrcView(View view){
        mSrcView = view;
    }

    public View getSrcView() {
        return mSrcView;
    }
}
