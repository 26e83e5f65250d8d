/*
 * Shows a dialog that lets the user edit a gateway identifier and reports the cleaned value
 * through a callback. The builder carries the context, title, initial text and callback, and the
 * constructor copies them and immediately builds and shows the dialog. On confirm, the text is
 * stripped of spaces and rejected with a toast if longer than 16 characters, or ignored if empty.
 * Otherwise the WFGW- marker is removed, onSure is called, and the dialog closes.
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

public class WifiGatewayChangeDialog {


    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String title;
    private String content;

    public WifiGatewayChangeDialog(WifiGatewayChangeDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_gateway_change, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Full width, but only as tall as its content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.titleTV);
        EditText contentET = (EditText) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentET);
        TextView cancelTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);
        TextView sureTV = (TextView) view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        contentET.setText(content);
        titleTV.setText(title);


        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every space is removed, not just leading and trailing ones, so the following
                // trim only drops other whitespace such as tabs or newlines at the ends.
                String contentStr = contentET.getText().toString().replace(" ", "").trim();
                // The 16-character limit is checked before the marker is stripped, so the marker
                // counts toward it: "WFGW-12 34" becomes "WFGW-1234" (9 characters), passes, and
                // is sent as "1234".
                if (contentStr.length()>16){
                    Toast.makeText(context, context.getString(R.string.common_invalid_value), Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // An empty entry does nothing: no toast, no callback, and the dialog stays
                    // open.
                    if (!TextUtils.isEmpty(contentStr)) {
                        String id = contentStr;
                        if (id.startsWith("WFGW-")){
                            // replace removes each occurrence of the marker, not only the leading
                            // one matched by startsWith.
                            id = id.replace("WFGW-","");
                        }
                        onClick.onSure(id);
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
        void onSure(String id);
    }


    public static class WifiGatewayChangeDialogBuilder {
        private Context context;
        private String title;
        private String content;
        private OnClick onClick;

        public WifiGatewayChangeDialogBuilder(Context context, String title,String content,OnClick onClick) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.onClick = onClick;
        }
    }
}
