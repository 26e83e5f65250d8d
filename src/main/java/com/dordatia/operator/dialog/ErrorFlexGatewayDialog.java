/*
 * Shows a full-screen error message that can be left only through its back button. Passing the
 * builder to the constructor copies the text and callback, wires the button and shows the dialog.
 * The back button calls onBack and then dismisses, so every exit goes through the callback.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.operator.R;

public class ErrorFlexGatewayDialog {

    private Context context;
    private Dialog dialog;
    private String content;

    private OnClick onClick;

    public interface OnClick {
        void onBack();
    }

    public ErrorFlexGatewayDialog(MyHintHandleDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_error_flex_gateway, null);
        dialog = new Dialog(context, R.style.alert_dialog);

        dialog.setContentView(view);
        // Blocks the back key and outside touches, so closing the dialog always goes through
        // backTV and onBack.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView backTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.backTV);
        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);

        contentTV.setText(content);

        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBack runs before dismissal.
                onClick.onBack();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The builder's name differs from the dialog class, but it is the only type the constructor
     * accepts.
     */
    public static class MyHintHandleDialogBuilder {

        private Context context;
        private String content;
        private OnClick onClick;

        public MyHintHandleDialogBuilder(Context _context, String _content, OnClick _onClick) {
            context = _context;
            content = _content;
            onClick = _onClick;
        }

    }
}
