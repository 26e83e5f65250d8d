/*
 * Shows a dialog that lets the user edit a text value, prefilled with the current value, and
 * returns the edited text through OnClick. The constructor copies the builder's fields and
 * immediately builds and shows the dialog. Confirming strips spaces and only closes and reports
 * when something is left; cancel closes without reporting.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatia.operator.R;

public class MySiteListSettingEditDialog {
    private Context context;
    private String title;
    private String value;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Constructing the object shows the dialog at once.
     */
    public MySiteListSettingEditDialog(WifiGatewayChangeDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.value = builder.value;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Carries the title, starting value and callback; onClick must be non-null because it is
     * called without a check.
     */
    public static class WifiGatewayChangeDialogBuilder {
        private Context context;
        private String title;
        private String value;
        private OnClick onClick;

        public WifiGatewayChangeDialogBuilder(Context context, String title, String value, OnClick onClick) {
            this.context = context;
            this.title = title;
            this.value = value;
            this.onClick = onClick;
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_my_site_list_setting_edit, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Full width but only as tall as its content, unlike the full-screen list dialogs.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView valueTV = view.findViewById(R.id.valueTV);
        EditText contentET = view.findViewById(R.id.contentET);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView sureTV = view.findViewById(R.id.sureTV);

        titleTV.setText(title);
        // The current value appears both as a label and as the editable starting text.
        valueTV.setText(value);
        contentET.setText(value);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every space, then trim drops remaining leading and trailing whitespace;
                // for example " 12 3 " becomes "123".
                String content = contentET.getText().toString().replace(" ", "").trim();
                // If nothing is left the tap does nothing and the dialog stays open, so an empty
                // value is never reported.
                if (!TextUtils.isEmpty(content)) {
                    onClick.onSure(content);
                    dialog.dismiss();
                }
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through cancel reports nothing.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives the space-free, non-empty text just before the dialog closes.
     */
    public interface OnClick {
        void onSure(String str);
    }
}
