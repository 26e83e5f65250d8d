/*
 * Shows a dialog for editing a network name, with the current name used both as the heading and as
 * the initial input. The builder carries the context, current name, a maximum length and the
 * callback, and the constructor copies them and immediately builds and shows the dialog. The
 * cancel button only dismisses, while the confirm button checks the length and forwards the text.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatia.operator.R;

public class WifiGatewaySSIDChangeDialog {


    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String title;
    /**
     * Inclusive upper bound on the entered text length, set by the caller through the builder.
     */
    private int length;

    public WifiGatewaySSIDChangeDialog(WifiGatewayChangeDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.length = builder.length;
        this.onClick = builder.onClick;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_gateway_ssid_change, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV);
        EditText contentET = (EditText) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentET);
        TextView cancelTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);
        TextView sureTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        titleTV.setText(title);
        contentET.setText(title);


        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other gateway dialogs, the text is taken as typed: spaces are kept
                // and count toward the limit, so "my net" is 6 characters.
                String contentS = contentET.getText().toString();
                // A name exactly length characters long is accepted. One character more shows the
                // invalid-value toast and keeps the dialog open.
                if (contentS.length()>length){
                    Toast.makeText(context, context.getString(R.string.common_invalid_value), Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Empty text is silently ignored, but a name made only of spaces is non-empty
                    // and is passed on.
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
        private OnClick onClick;

        public WifiGatewayChangeDialogBuilder(Context context, String title, int length,OnClick onClick) {
            this.context = context;
            this.title = title;
            this.length = length;
            this.onClick = onClick;
        }
    }
}
