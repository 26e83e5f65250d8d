/*
 * Shows a dialog with no title and two text choices; tapping either one reports it to an optional
 * OnMenuClickListener and then closes the dialog. The Back key closes the dialog without calling
 * the listener. The type string is only stored for callers and is never read inside the dialog.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordatia.operator.R;

public class MenuChooseDialog extends Dialog {
    private OnMenuClickListener mListener;
    private String mType;
    public void setListener(OnMenuClickListener mListener) {
        this.mListener = mListener;
    }
    public MenuChooseDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, because Android throws
        // if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        setContentView(R.layout.dialog_menu_choose);
        mLoadTv = findViewById(R.id.load_tv);
        // Each view gets its own instance of the same listener class, which tells the two views
        // apart by comparing the clicked view with mNewTv and mLoadTv.
        mLoadTv.setOnClickListener(new MyOnClickListener());
        mNewTv = findViewById(R.id.new_tv);
        mNewTv.setOnClickListener(new MyOnClickListener());


        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed by returning true; the key-up and every
                // other key return false and fall through to the dialog's default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    public void setType(String type){
        mType=type;
    }
    public String getType() {
        return mType;
    }
    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
    private class MyOnClickListener implements View.OnClickListener{


        @Override
        public void onClick(View view) {
            // The listener is optional, and both branches dismiss even when none is set; a click
            // from any other view does nothing.
            if(view==mNewTv){
                if (mListener != null) {
                    mListener.chooseNew();
                }
                dismiss();
            }else if(view==mLoadTv){
                if (mListener != null) {
                    mListener.loadOld();
                }
                dismiss();
            }
        }
    }
    TextView mLoadTv;
    TextView mNewTv;
    public interface OnMenuClickListener {
        void chooseNew();
        void loadOld();
    }
}
