/*
 * Shows a full-screen confirmation prompt with a given message and reports the user's choice
 * through OnClick. The builder only carries the context, text and callback; handing it to the
 * constructor inflates the layout, wires the two buttons and shows the dialog right away, so there
 * is no separate show call. Each button calls its callback first and then dismisses.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordatia.operator.R;

public class MyHintHandleDialog {
    private Context context;
    private String content;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Constructing the object is what displays the dialog, because initView ends with show().
     */
    public MyHintHandleDialog(MyHintHandleDialogBuilder builder) {
        this.context = builder.context;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Holds the constructor arguments unchecked; onClick is later called without a null check, so
     * it must be non-null.
     */
    public static class MyHintHandleDialogBuilder {
        private Context context;
        private String content;
        private OnClick onClick;

        public MyHintHandleDialogBuilder(Context context, String content, OnClick onClick) {
            this.context = context;
            this.content = content;
            this.onClick = onClick;
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_wifi_dongle, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Back key and outside taps cannot close it, so one of the two buttons is the only way
        // out.
        dialog.setCancelable(false);
        // Makes the window match the screen in width and height instead of the dialog's default
        // size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        TextView leftTV = view.findViewById(R.id.leftTV);
        TextView lineTV = view.findViewById(R.id.lineTV);
        TextView rightTV = view.findViewById(R.id.rightTV);
        TextView contentTV = view.findViewById(R.id.contentTV);
        contentTV.setText(content);

        // The right view confirms; onSure runs before dismiss, so the dialog is still showing
        // while the callback runs.
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onSure();
                dialog.dismiss();
            }
        });

        // The left view mirrors the right one but reports onCancel.
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each button tap calls one of these methods and then closes the dialog.
     */
    public interface OnClick {
        void onSure();
        void onCancel();
    }
}
