/*
 * Wraps a MyDialog that holds a small edit form: a title, an input field, a unit label and
 * OK/Cancel buttons. Each constructor sets a layout, finds the views through the window's decor
 * view, and wires both buttons to notify the listener and then close. The BLE-mode constructor
 * uses another layout and shows the ble_content block in place of the name field. getContentInfo
 * then reads that block's ble_suffix field. Callers set the texts, call showMyDialog and read the
 * input when onOkClick fires.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordatia.operator.R;

public class NewEditDialog {


    private EditText mNameEdit;
    private LinearLayout mBlePrefix;
    private MyDialog mDialog = null;
    private View mSrcView = null;
    private OkOnClickListener mActionListener = null;

    private Context mContext;
    private MyTextView mTitle;
    private MyTextView mUnit; //单位
    private MyTextView mOkTv;
    private MyTextView mCancelTv;
    private View mSplitLine;



    public NewEditDialog(Context context) {
        mContext = context;
        mDialog = new MyDialog(context);
        // The background is set on the window before the content view is added.
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        mDialog.setContentView(R.layout.view_new_edit_dialog);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
            }
        });
        // mNameEdit is still null in a new instance, so these lookups run on every construction.
        if (mNameEdit == null) {
            mNameEdit = (EditText) getDialogView().findViewById(R.id.name_edit_et);
            mTitle = (MyTextView) getDialogView().findViewById(R.id.title_tv);
            mUnit = (MyTextView) getDialogView().findViewById(R.id.unit_tv);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }
        // The listener runs before closing, so it can still read the typed text with
        // getContentInfo. The dialog closes even when no listener is set.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onOkClick();
                }
                closeDialog();
            }
        });
    }

    /**
     * Same wiring as the other constructor, but with the view_edit_dialog_g3 layout.
     */
    public NewEditDialog(Context context, boolean isBleMode) {
        mContext = context;
        mDialog = new MyDialog(context);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.programme_dialog_bg);
        mDialog.setContentView(R.layout.view_edit_dialog_g3);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
            }
        });
        if (mNameEdit == null) {
            mNameEdit = (EditText) getDialogView().findViewById(R.id.name_edit_et);
            mTitle = (MyTextView) getDialogView().findViewById(R.id.title_tv);
            mUnit = (MyTextView) getDialogView().findViewById(R.id.unit_tv);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
        }

        // Assigning mBlePrefix is what switches getContentInfo over to the ble_suffix field.
        if (isBleMode) {
            mBlePrefix = (LinearLayout) getDialogView().findViewById(R.id.ble_content);
            mBlePrefix.setVisibility(View.VISIBLE);
            mNameEdit.setVisibility(View.GONE);
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onCancelClick();
                }
                closeDialog();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onOkClick();
                }
                closeDialog();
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

    public EditText getNameEdit() {
        return mNameEdit;
    }

    /**
     * The decor view contains the content set by setContentView, so findViewById on it reaches the
     * form's views. It returns null only when mDialog is null.
     */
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
     * Takes android.text.InputType flags. It applies only to the name field, not to the BLE field.
     */
    public void setInputType(int type) {
        if (mNameEdit != null) {
            mNameEdit.setInputType(type);
        }
    }

    /**
     * Lets a caller attach any object to the dialog, for example the item being edited, by storing
     * it as the name field's tag.
     */
    public void setTag(Object v) {
        if (mNameEdit != null) {
            mNameEdit.setTag(v);
        }
    }

    public Object getTag() {
        if (mNameEdit != null) {
            return mNameEdit.getTag();
        }
        return null;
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

    /**
     * Null or empty content clears the field rather than leaving the old text.
     */
    public void setContent(String content) {
        if (mTitle != null) {
            if (!TextUtils.isEmpty(content)) {
                mNameEdit.setText(content);
            } else {
                mNameEdit.setText("");
            }
        }
    }

    /**
     * For example, "kg" shows "unit: kg", and null or empty shows "--". The value "N/A" hides the
     * label.
     */
    public void setUnit(String unit) {
        if (mUnit != null) {
            if (!TextUtils.isEmpty(unit)) {
                if (unit.equals("N/A")) {
                    mUnit.setVisibility(View.GONE);
                }
                mUnit.setText("unit: " + unit);
            } else {
                mUnit.setText("--");
            }
        }
    }

    /**
     * A null or empty hint keeps whatever hint the layout already has.
     */
    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        mNameEdit.setHint(hint);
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


    /**
     * 获得编辑信息
     */
    public String getContentInfo() {
        // In BLE mode this reads ble_suffix; otherwise it reads the name field. The text is
        // trimmed, so "  abc " returns "abc".
        String result = null;
        if (mBlePrefix != null) {
            EditText blePrefix = (EditText) getDialogView().findViewById(R.id.ble_suffix);
            result = blePrefix.getText().toString().trim();
            return result;
        }
        if (mNameEdit != null) {
            result = mNameEdit.getText().toString().trim();
            return result;
        }
        return result;
    }

    /**
     * Same as setContent, but guarded on the name field itself.
     */
    public void setContentInfo(String content) {
        if (mNameEdit != null) {
            if (!TextUtils.isEmpty(content)) {
                mNameEdit.setText(content);
            } else {
                mNameEdit.setText("");
            }
        }
    }


    public void closeDialog() {
        mDialog.dismiss();
    }


    /**
     * Holds a view for the caller, such as the one that opened the dialog. The dialog itself does
     * not read it.
     */
    public void setSrcView(View v) {
        mSrcView = v;
    }


    public View getSrcView() {
        return mSrcView;
    }


}
