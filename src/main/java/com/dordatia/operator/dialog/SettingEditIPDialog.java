/*
 * Shows a dialog with a title, the current value as text, and an IPEditText prefilled with that
 * value, then hands the edited address back through OnClick.onSure. The constructor copies the
 * builder's four values and runs initView, which shows the dialog straight away. Confirm reads the
 * text from the IP field, and only when that text is non-empty does it call back and close the
 * dialog. Cancel closes the dialog without calling back.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.IPEditText;

public class SettingEditIPDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private String value;

    private OnClick onClick;

    public SettingEditIPDialog(SettingEditIPDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.value = builder.value;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_edit_ip, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Full width but wrap-content height, so the window is only as tall as the edit layout.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // dialog视图对象
        TextView titleTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV);
        TextView valueTV = view.findViewById(R.id.valueTV);

        IPEditText ipContentET = view.findViewById(R.id.ipContentET);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);
        TextView sureTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);

        titleTV.setText(title);
        // The same value is shown twice, as plain text here and as the starting content of the
        // editable IP field, so the old value stays visible while the user edits.
        valueTV.setText(value);
        ipContentET.setIp(value);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ipvalue = ipContentET.getText(context);
                // An empty result leaves the dialog open with no callback, so the user can correct
                // the input and confirm again.
                if (!TextUtils.isEmpty(ipvalue)) {
                    // The callback runs before dismiss, so the dialog is still showing while the
                    // caller handles the new address.
                    onClick.onSure(ipvalue);
                    dialog.dismiss();
                }
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class SettingEditIPDialogBuilder {
        private Context context;
        private String title, value;
        private OnClick onClick;

        /**
         * The single constructor requires all four values. onClick must be non-null because
         * confirm calls it without a check.
         */
        public SettingEditIPDialogBuilder(Context context, String title, String value, OnClick onClick) {
            this.context = context;
            this.title = title;
            this.value = value;
            this.onClick = onClick;
        }
    }

    public interface OnClick {
        void onSure(String str);
    }

}
