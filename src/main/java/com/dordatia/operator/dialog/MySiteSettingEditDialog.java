/*
 * Shows a dialog that asks for a new text value, with the current value shown as a label and as a
 * hint, and returns what was typed through OnClick. The constructor copies the builder's fields
 * and immediately builds and shows the dialog. The edit field is kept as a field so setEditType
 * can change its input type after construction. Confirming only closes and reports when the field
 * is not empty.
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

public class MySiteSettingEditDialog {
    private Context context;
    private String title;
    private String value;

    private Dialog dialog;
    private OnClick onClick;
    /**
     * Kept after initView so setEditType can reach it; it is assigned during construction, so
     * setEditType works any time after the constructor returns.
     */
    private EditText contentET;

    /**
     * Constructing the object shows the dialog at once.
     */
    public MySiteSettingEditDialog(WifiGatewayChangeDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.value = builder.value;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Carries the constructor arguments; onClick is called without a null check.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_site_setting_edit, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView valueTV = view.findViewById(R.id.valueTV);
        contentET = view.findViewById(R.id.contentET);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView sureTV = view.findViewById(R.id.sureTV);

        titleTV.setText(title);
        valueTV.setText(value);
        // The value is only a hint, so the field starts empty and the user must type the whole new
        // value.
        contentET.setHint(value);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken as typed with no trimming, so a text of only spaces counts as non-empty
                // and is reported.
                String content = contentET.getText().toString();
                // An empty field leaves the dialog open and reports nothing.
                if (!TextUtils.isEmpty(content)) {
                    onClick.onSure(content);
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

    /**
     * Takes an android.text.InputType flag combination, such as a numeric type, and applies it to
     * the edit field.
     */
    public void setEditType(int type) {
        contentET.setInputType(type);
    }

    /**
     * Receives the typed text just before the dialog closes.
     */
    public interface OnClick {
        void onSure(String str);
    }
}
