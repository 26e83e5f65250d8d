/*
 * Wraps an untitled Dialog that asks for a short type number and reports when OK is pressed. The
 * constructor inflates the dialog layout, finds the input, split line and the two text buttons in
 * the window's decor view, and wires the back key, Cancel and OK so each one closes the dialog. A
 * caller registers an OkOnClickListener, shows the dialog, and inside the callback reads
 * getTypeNumber, which turns one or two typed characters into a byte. The callback runs before
 * dismissal, so the typed text is still there when it is read.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dordatia.operator.R;

public class TypeEditDialog {
    private Dialog mDialog = null;
    private Context mContext;
    private EditText mEtNumber;
    private View mSplitLine;
    private MyTextView mOkTv, mCancelTv;
    private MyTextView mTvTitle;

    private OkOnClickListener mOkListener = null;

    public TypeEditDialog(Context mContext) {
        this.mContext = mContext;
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        // setContentView must come before the lookups below, since the views are only found under
        // the decor view once the layout is inflated.
        mDialog.setContentView(R.layout.fn_edit_dialog);
        if (mEtNumber == null) {
            mEtNumber = (EditText) getDialogView().findViewById(R.id.et_number);
            mSplitLine = getDialogView().findViewById(R.id.split_line);
            mOkTv = (MyTextView) getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = (MyTextView) getDialogView().findViewById(R.id.cancel_tv);
        }

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed so the dialog closes once per press; any
                // other key returns false and is left to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            closeDialog();
                            return true;
                        default:
                            return false;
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
                // The listener is optional; OK still closes the dialog when none is registered.
                if (mOkListener != null) {
                    mOkListener.onClick();
                }
                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        mOkListener = listener;
    }

    /**
     * Reads each typed character as a base-16 digit, first times 16 plus second, so "12" gives 18
     * and "7" gives 7; the result is used only if it is 1..126, and 127 is returned for empty
     * input, more than two characters, zero or anything outside that range.
     */
    public byte getTypeNumber() {
        String trim = mEtNumber.getText().toString().trim();
        if (trim.length() != 0 && 2 >= trim.length()) {
            // A single digit is taken as the low digit
            char first = trim.length() == 2 ? trim.charAt(0) : '0';
            char second = trim.charAt(trim.length() - 1);
            // The sum is cast to byte, so values above 127 wrap negative; "90" gives 144, which
            // becomes -112 and fails the check below.
            byte b = (byte) (Character.getNumericValue(first) * 16 + Character.getNumericValue(second) & 0xFF);
            // Both limits are exclusive: "00" and "7F" (127) both end up returning 127.
            if (b > 0 && b < 127) {
                return b;
            }
        }
        return 127;
    }

    public View getDialogView() {
        if (mDialog != null) {
            // The decor view is the root of the dialog window, so every view from the content
            // layout can be found under it.
            return mDialog.getWindow().getDecorView();
        }
        return null;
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


    public interface OkOnClickListener {
        void onClick();
    }
}
