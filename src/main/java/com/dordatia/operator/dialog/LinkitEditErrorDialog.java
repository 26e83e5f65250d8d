/*
 * Shows a full-screen error message with a single confirm button, built and shown as soon as the
 * constructor runs. Confirm calls onSure and then dismisses. The dialog stays cancelable, so the
 * back key closes it without calling onSure.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.operator.R;

public class LinkitEditErrorDialog {

    private Context context;
    private Dialog dialog;
    private String content;

    private OnClick onClick;

    public interface OnClick {
        void onSure();
    }

    public LinkitEditErrorDialog(NotfoundDeviceDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_linkit_edit_error, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);
        TextView sureTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);

        contentTV.setText(content);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismissal, as in the other single-button dialogs here.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The builder's name differs from the dialog class, but it is the type this constructor takes.
     */
    public static class NotfoundDeviceDialogBuilder {

        private Context context;
        private String content;
        private OnClick onClick;

        public NotfoundDeviceDialogBuilder(Context _context, String _content, OnClick _onClick) {
            context = _context;
            content = _content;
            onClick = _onClick;
        }
    }
}
