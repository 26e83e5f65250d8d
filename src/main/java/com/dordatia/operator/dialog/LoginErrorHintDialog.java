/*
 * Builds and at once shows a full-screen login error hint that the back key and outside touches
 * cannot close. The builder's isSetting flag chooses between two layouts. With true, left and
 * right buttons are shown and each calls OnClick before dismissing. With false, only the right
 * button remains, labelled as a back button, and it simply dismisses. Constructing the object from
 * the builder inflates, wires and shows the dialog in one step.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.operator.R;

public class LoginErrorHintDialog {

    private Context context;
    private Dialog dialog;
    private String content;
    /**
     * True shows the left button, its divider and a settings label with callbacks; false leaves a
     * single back button with no callbacks.
     */
    private Boolean isSetting;

    private OnClick onClick;

    public interface OnClick {
        void onSure();
        void onCancel();
    }

    public LoginErrorHintDialog(LoginErrorHintDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        isSetting = builder.isSetting;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_error_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // The dialog can be left only through a button; with isSetting false, the back-labelled
        // right button is the only way out.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView leftTV = view.findViewById(R.id.leftTV);
        TextView lineTV = view.findViewById(R.id.lineTV);
        TextView rightTV = view.findViewById(R.id.rightTV);
        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);

        contentTV.setText(content);

        // GONE rather than INVISIBLE, so hidden views take no space.
        leftTV.setVisibility(isSetting ? View.VISIBLE : View.GONE);
        lineTV.setVisibility(isSetting ? View.VISIBLE : View.GONE);

        rightTV.setText(isSetting ? context.getString(R.string.common_setting) : context.getString(R.string.common_back));

        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onSure runs only when isSetting is true; otherwise the tap just closes the
                // dialog.
                if (isSetting){
                    onClick.onSure();
                }
                dialog.dismiss();
            }
        });

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button is GONE when isSetting is false, so in practice this runs only
                // with true; onCancel fires before dismissal.
                if (isSetting){
                    onClick.onCancel();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static class LoginErrorHintDialogBuilder {

        private Context context;
        private String content;
        private Boolean isSetting;
        private OnClick onClick;

        public LoginErrorHintDialogBuilder(Context _context, String _content, Boolean _isSetting, OnClick _onClick) {
            context = _context;
            content = _content;
            isSetting = _isSetting;
            onClick = _onClick;
        }

        /**
         * Leaves onClick unset, and the click handlers reach it only when isSetting is true.
         */
        public LoginErrorHintDialogBuilder(Context _context, String _content, Boolean _isSetting) {
            context = _context;
            content = _content;
            isSetting = _isSetting;
        }
    }
}
