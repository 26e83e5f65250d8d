/*
 * Shows a full-screen dialog containing the text passed to the builder, with a left and a right
 * button that both only close it. The constructor copies the context and content and runs
 * initView, which shows the dialog at once, so nothing else needs to be called.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;

public class SettingModbusHintDialog {

    private Dialog dialog;
    private Context context;
    private String content;

    public SettingModbusHintDialog(SettingModbusHintDialogBuilder builder) {
        this.context = builder.context;
        this.content = builder.content;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_modbus_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        TextView leftTV = view.findViewById(R.id.leftTV);
        TextView rightTV = view.findViewById(R.id.rightTV);
        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);

        // The content is set as given; whatever string the caller passes appears in the dialog
        // unchanged.
        contentTV.setText(content);

        // Both buttons behave the same way: each only dismisses the dialog and reports nothing
        // back to the caller.
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class SettingModbusHintDialogBuilder {
        private Context context;
        private String content;

        /**
         * Takes only the context and content. There is no callback parameter, so the caller cannot
         * tell which button was pressed.
         */
        public SettingModbusHintDialogBuilder(Context context, String content) {
            this.context = context;
            this.content = content;
        }
    }

    public interface OnClick {
        void onSure();
    }

}
