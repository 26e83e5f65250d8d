/*
 * Shows a dialog for entering a new password, with the current value both shown in a coloured
 * heading and prefilled in the input. The builder carries the context, current value, a maximum
 * length and the callback, and the constructor copies them and at once builds and shows the
 * dialog. On confirm, the text is stripped of spaces and rejected with a toast when longer than
 * the given length, or ignored when empty. Otherwise it is passed to onSure and the dialog closes.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dordatia.operator.R;

public class WifiGatewayPwdChangeDialog {


    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String title;
    /**
     * Maximum accepted length after spaces are removed, supplied by the caller through the
     * builder.
     */
    private int length;

    public WifiGatewayPwdChangeDialog(WifiGatewayChangeDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.length = builder.length;
        this.onClick = builder.onClick;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_gateway_pwd_change, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV);
        EditText contentET = (EditText) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentET);
        TextView cancelTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);
        TextView sureTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        // The title field holds the current password, so the input starts with it ready for
        // editing.
        contentET.setText(title);
        String wifiPWD = context.getString(R.string.common_password)+":";
        SpannableStringBuilder builder = new SpannableStringBuilder(wifiPWD+title);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green));
        // The colour span starts right after the label and colon and runs to the end, so only the
        // value is tinted. For example, a 9-character label-plus-colon with the value "abc" gives
        // a span over indices 9 to 12.
        builder.setSpan(redSpan, wifiPWD.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTV.setText(builder);


        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces anywhere are removed before measuring, so "ab cd" counts as 4 characters
                // against the limit.
                String contentS = contentET.getText().toString().replace(" ", "").trim();
                // With a length of 0, any non-empty entry is rejected, since an empty entry never
                // reaches the callback either.
                if (contentS.length()>length){
                    Toast.makeText(context, context.getString(R.string.common_invalid_value), Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Empty input is ignored without a toast and leaves the dialog open.
                    if (!TextUtils.isEmpty(contentS)) {
                        onClick.onSure(contentS);
                        dialog.dismiss();
                    }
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

    public interface OnClick {
        void onSure(String SSID);
    }


    public static class WifiGatewayChangeDialogBuilder {
        private Context context;
        private String title;
        private int length;
        private WifiGatewayPwdChangeDialog.OnClick onClick;

        public WifiGatewayChangeDialogBuilder(Context context, String title, int length,WifiGatewayPwdChangeDialog.OnClick onClick) {
            this.context = context;
            this.title = title;
            this.length = length;
            this.onClick = onClick;
        }
    }
}
