/*
 * Shows a full-screen warning with one button, a warning icon string and the given message.
 * Constructing it with the builder shows it at once. OK calls onSure and then dismisses.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class NotfoundDeviceDialog {
    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String content;
    public NotfoundDeviceDialog(NotfoundDeviceDialogBuilder builder) {
        this.context = builder.context;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notfound, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        MyTextView iconTV = view.findViewById(R.id.icon_tv);
        MyTextView contentTV = view.findViewById(R.id.content_tv);
        MyTextView okTV = view.findViewById(R.id.ok_tv);

        // The icon text comes from the fa_warning string resource.
        iconTV.setText(context.getString(R.string.fa_warning));
        contentTV.setText(content);

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while onSure
                // runs. onClick must be non-null.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static class NotfoundDeviceDialogBuilder{
        private Context context;
        private String content;
        private OnClick onClick;
        public NotfoundDeviceDialogBuilder(Context context, String content,OnClick onClick){
            this.context = context;
            this.content = content;
            this.onClick = onClick;
        }
    }

    public interface  OnClick{
        void onSure();
    }
}
