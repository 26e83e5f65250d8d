/*
 * Asks for confirmation in a full-screen dialog showing the given text, built and shown as soon as
 * the builder reaches the constructor. The confirm button calls onSure and then dismisses. The
 * cancel button only dismisses, so the caller learns of confirmation but never of cancellation.
 * The dialog keeps the default cancelable setting, so the back key also closes it without a
 * callback.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.operator.R;

public class DeleteHintDialog {

    private Context context;
    private Dialog dialog;
    private String content;

    private OnClick onClick;

    /**
     * Only a confirm callback exists; cancelling is silent to the caller.
     */
    public interface OnClick {
        void onSure();
    }

    public DeleteHintDialog(DeleteHintDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);
        TextView sureTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);

        contentTV.setText(content);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismissal.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static class DeleteHintDialogBuilder {

        private Context context;
        private String content;
        private OnClick onClick;

        /**
         * All three values are required here; there are no defaults or other constructors.
         */
        public DeleteHintDialogBuilder(Context _context, String _content, OnClick _onClick) {
            context = _context;
            content = _content;
            onClick = _onClick;
        }

    }
}
