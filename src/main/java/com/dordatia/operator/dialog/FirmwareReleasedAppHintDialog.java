/*
 * Displays a full-screen notice with a message plus model and version strings, closed by a close
 * icon. There is no callback interface, so the caller is not told when the dialog closes. The
 * constructor inflates the layout, fills the three text views from the builder and shows the
 * dialog immediately. Default cancelability is kept, so the back key closes it as well.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatia.operator.R;

public class FirmwareReleasedAppHintDialog {

    private Context context;
    private Dialog dialog;
    private String content;
    private String model;
    private String version;

    public FirmwareReleasedAppHintDialog(FirmwareReleasedAppHintDialogBuilder builder) {
        context = builder.context;
        content = builder.content;
        model = builder.model;
        version = builder.version;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_firmware_released_app_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView closeIV = view.findViewById(R.id.closeIV);
        TextView contentTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.contentTV);
        TextView modelTV = view.findViewById(R.id.modelTV);
        TextView versionTV = view.findViewById(R.id.versionTV);

        // Each of the three strings goes into its own view exactly as the builder received it.
        contentTV.setText(content);
        modelTV.setText(model);
        versionTV.setText(version);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; nothing is reported back.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static class FirmwareReleasedAppHintDialogBuilder {

        private Context context;
        private String content;
        private String model;
        private String version;

        /**
         * Every value is set through this single constructor; none has a default.
         */
        public FirmwareReleasedAppHintDialogBuilder(Context _context, String _content, String _model, String _version) {
            context = _context;
            content = _content;
            model = _model;
            version = _version;
        }
    }
}
