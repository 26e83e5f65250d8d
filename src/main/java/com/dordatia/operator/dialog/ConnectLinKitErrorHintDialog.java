/*
 * Shows a full-screen error hint with a confirm button and, unless the builder's flag is set, a
 * cancel button with a divider. Constructing it from the builder inflates the layout, wires the
 * buttons and shows the dialog in one step. Confirm calls onSure and then dismisses. Cancel and a
 * tap on the main layout dismiss first and then call onCancel. Because no cancel or dismiss
 * listener is registered, a cancel by outside touch or the back key closes the dialog without any
 * OnClick call.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatia.operator.R;

public class ConnectLinKitErrorHintDialog {

    private Context context;
    private Dialog dialog;
    private String content;
    /**
     * True hides the cancel button and its divider, leaving only confirm; the builder defaults it
     * to false.
     */
    private Boolean isShow;

    private OnClick onClick;

    public interface OnClick {
        void onSure();
        void onCancel();
    }

    public ConnectLinKitErrorHintDialog(ConnectLinKitErrorHintDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        isShow = builder.isShow;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_connect_linkit_error_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Outside touches close the dialog without calling onCancel, since only the button and
        // layout listeners report.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView leftTV = view.findViewById(R.id.leftTV);
        TextView rightTV = view.findViewById(R.id.rightTV);
        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);
        TextView lineTV = view.findViewById(R.id.lineTV);

        LinearLayout mainLL = view.findViewById(R.id.mainLL);

        contentTV.setText(content);

        // When set, only the confirm button is shown
        if (isShow){
            // Only hides views; the left listener is still attached below but cannot be tapped
            // while GONE.
            leftTV.setVisibility(View.GONE);
            lineTV.setVisibility(View.GONE);
        }

        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onSure runs before dismissal, the reverse of the order in the cancel paths
                // below.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        // A tap on the main layout counts as a cancel, with the same effect as the left button.
        mainLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onCancel();
            }
        });

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onClick.onCancel();
            }
        });

        dialog.show();
    }

    public static class ConnectLinKitErrorHintDialogBuilder {

        private Context context;
        private String content;
        /**
         * The false default lets the three-argument constructor show both buttons.
         */
        private Boolean isShow = false;
        private OnClick onClick;

        /**
         * Keeps isShow at its false default, so both confirm and cancel are shown.
         */
        public ConnectLinKitErrorHintDialogBuilder(Context _context, String _content, OnClick _onClick) {
            context = _context;
            content = _content;
            onClick = _onClick;
        }

        public ConnectLinKitErrorHintDialogBuilder(Context _context, String _content, Boolean _isShow, OnClick _onClick) {
            context = _context;
            content = _content;
            isShow = _isShow;
            onClick = _onClick;
        }
    }
}
