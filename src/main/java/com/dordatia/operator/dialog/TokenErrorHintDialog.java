/*
 * Shows a full-screen hint dialog with a message and two buttons as soon as it is constructed, and
 * passes confirmation back through a callback. The builder only carries the context, message and
 * callback. The dialog's constructor copies them, then builds and shows the window in one step, so
 * there is no separate show call. The right button calls onSure and then dismisses, the left
 * button only dismisses, and the search key is swallowed while the dialog is up.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dordatia.operator.R;

public class TokenErrorHintDialog {


    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String content;

    public TokenErrorHintDialog(TokenErrorHintDialogBuilder builder) {
        this.context = builder.context;
        this.content = builder.content;
        this.onClick = builder.onClick;
        // The fields must be copied before this call, because initView reads context, content and
        // onClick at once.
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_token_error_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Both dimensions fill the parent, so the layout covers the whole screen instead of
        // wrapping its content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView leftTV = (TextView) view.findViewById(R.id.leftTV);
        TextView lineTV = (TextView) view.findViewById(R.id.lineTV);
        TextView rightTV = (TextView) view.findViewById(R.id.rightTV);
        TextView contentTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);

        contentTV.setText(content);

        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the dialog is still showing while onSure
                // executes.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the search key so the system never handles it. Every
                // other key returns false and keeps its default handling, including back.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    public interface OnClick {
        void onCancel();

        void onSure();
    }


    /**
     * Holds only the constructor arguments. Passing it to the dialog's constructor is what creates
     * and shows the dialog.
     */
    public static class TokenErrorHintDialogBuilder {
        private Context context;
        private String content;
        private OnClick onClick;

        public TokenErrorHintDialogBuilder(Context context, String content, OnClick onClick) {
            this.context = context;
            this.content = content;
            this.onClick = onClick;
        }
    }
}
