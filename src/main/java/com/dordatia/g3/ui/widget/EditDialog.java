/*
 * Wraps a MyDialog that edits one text value rather than subclassing a dialog. Construction
 * inflates one of two layouts and looks up the views in the dialog window. It then wires OK and
 * Cancel to notify the optional OkOnClickListener before dismissing. A bluetooth mode swaps the
 * name field for a separate prefix/suffix block. Callers set the title, hint, input type, content
 * and cancel behaviour through setters, show the dialog with showMyDialog and read the trimmed
 * text with getContentInfo.
 */
package com.dordatia.g3.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyDialog;
import com.dordatia.operator.ui.widget.MyTextView;

public class EditDialog {
    private MyDialog mDialog = null;
    private EditText mNameEdit;
    private MyTextView mOkTv;
    private MyTextView mCancelTv;
    private View mSplitLine;
    private MyTextView mTitle;
    private View mSrcView = null;
    private Context mContext;
    private OkOnClickListener mActionListener = null;

    private LinearLayout mBlePrefix;

    /**
     * Builds the dialog on the view_edit_dialog_g3 layout. When blueTooth is true, the ble_content
     * block is shown and the name field hidden, and the non-null mBlePrefix later marks this mode
     * for getContentInfo.
     */
    public EditDialog(Context context, boolean blueTooth) {
        mContext = context;
        mDialog = new MyDialog(context);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        mDialog.setContentView(R.layout.view_edit_dialog_g3);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        if (mNameEdit == null) {
            mNameEdit = getDialogView().findViewById(R.id.name_edit_et);
            mTitle = getDialogView().findViewById(R.id.title_tv);
            mOkTv = getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }
        // Bluetooth mode shows the prefix/suffix input instead of the plain name field
        if (blueTooth) {
            mBlePrefix = getDialogView().findViewById(R.id.ble_content);
            mBlePrefix.setVisibility(View.VISIBLE);
            mNameEdit.setVisibility(View.GONE);
        }

        // Listener callbacks fire only from these two buttons. Dismissal by the back key or an
        // outside touch reaches neither onCancelClick nor onOkClick.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActionListener) {
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActionListener) {
                    mActionListener.onOkClick();
                }
                closeDialog();
            }
        });
    }

    /**
     * Same setup as the bluetooth constructor, but on the view_edit_dialog layout and with no
     * bluetooth block, so getContentInfo reads the name field.
     */
    public EditDialog(Context context) {
        mContext = context;
            mDialog = new MyDialog(context);
            mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
            mDialog.setContentView(R.layout.view_edit_dialog);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        if (mNameEdit == null) {
            mNameEdit = getDialogView().findViewById(R.id.name_edit_et);
            mTitle = getDialogView().findViewById(R.id.title_tv);
            mOkTv = getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActionListener) {
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActionListener) {
                    mActionListener.onOkClick();
                }
                closeDialog();
            }
        });
    }

    public interface OkOnClickListener {
        void onOkClick();
        void onCancelClick();
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        this.mActionListener = listener;
    }

    public EditText getNameEdit() {
        return mNameEdit;
    }
    public View getDialogView (){
        if (null != mDialog) {
            return mDialog.getWindow().getDecorView();
        }
        return null;
    }
    /**
     * Controls whether a touch outside the window dismisses the dialog. A null dialog is ignored.
     */
    public void setCancleByOutside(boolean flag) {
        if (null != mDialog) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
    }

    public void setInputType(int type) {
        if (null != mNameEdit) {
            mNameEdit.setInputType(type);
        }
    }

    /**
     * Stores the caller's object as the name EditText's view tag. getTag reads it back from there
     * and returns null if that field was not found.
     */
    public void setTag(Object obj) {
        if (null != mNameEdit) {
            mNameEdit.setTag(obj);
        }
    }

    public Object getTag() {
        if (null != mNameEdit) {
            return mNameEdit.getTag();
        }
        return null;
    }

    /**
     * A null or empty title falls back to the cm_edit string instead of keeping the previous text.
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
    public void setHint(String hint) {
        // Empty hints are ignored, so the layout's own hint stays in place.
        if (TextUtils.isEmpty(hint)) return;
        mNameEdit.setHint(hint);
    }

    /**
     * With false, neither the back key nor an outside touch cancels the dialog, since Dialog
     * checks cancelability for both.
     */
    public void setCancelByBack(boolean flag) {
        if (null != mDialog) {
            mDialog.setCancelable(flag);
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
    public void showMyDialog() {
        mDialog.show();
    }

    public String getContentInfo() {
        // In bluetooth mode the text comes from the ble_suffix field, not the hidden name field.
        // Both paths trim surrounding whitespace, and null is returned only when neither field
        // exists.
        if (null != mBlePrefix) {
            return ((EditText) getDialogView().findViewById(R.id.ble_suffix)).getText().toString().trim();
        }
        if (null != mNameEdit) {
            return mNameEdit.getText().toString().trim();
        }
        return null;
    }
    public void setContentInfo(String dataName) {
        if (null != mNameEdit) {
            // Null or empty input clears the field instead of leaving the old text.
            if (!TextUtils.isEmpty(dataName)) {
                mNameEdit.setText(dataName);
            } else {
                mNameEdit.setText("");
            }
        }
    }

  public  void closeDialog() {
       mDialog.dismiss();
    }

    /**
     * Stores a caller-supplied view for later retrieval. Nothing in this class uses it.
     */
    public  void setSrcView(View srcView) {
        mSrcView = srcView;
    }
    public View getSrcView() {
        return mSrcView;
    }
}
