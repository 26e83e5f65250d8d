/*
 * Shows a full-screen panel with two on/off switches, drawn as images, and reports both final
 * states through OnClick. The constructor copies the starting states and immediately builds and
 * shows the dialog. Tapping an image flips this object's copy of that flag and redraws its icon;
 * nothing is reported until the right view is tapped, which sends both flags and closes.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatia.operator.R;

public class NewBankMianHandleDialog {
    private Context context;
    /**
     * Boxed Boolean that is unboxed when drawn and toggled, so a null passed to the builder throws
     * at the first draw.
     */
    private Boolean control;
    private Boolean cloud;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Constructing the object shows the dialog; the flags it starts with come from the builder.
     */
    public NewBankMianHandleDialog(NewBankMianHandleDialogBuilder builder) {
        this.context = builder.context;
        this.control = builder.control;
        this.cloud = builder.cloud;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Carries the two starting flags and the callback; control and cloud must be non-null.
     */
    public static class NewBankMianHandleDialogBuilder {
        private Context context;
        private Boolean control;
        private Boolean cloud;
        private OnClick onClick;

        public NewBankMianHandleDialogBuilder(Context context, Boolean control, Boolean cloud, OnClick onClick) {
            this.context = context;
            this.control = control;
            this.cloud = cloud;
            this.onClick = onClick;
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_bank_main_handle, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView controlIV = view.findViewById(R.id.controlIV);
        ImageView cloudIV = view.findViewById(R.id.cloudIV);
        TextView rightTV = view.findViewById(R.id.rightTV);

        // Draws each switch from its starting state before any tap.
        controlIV.setImageResource(control ? R.drawable.ic_button_on : R.drawable.ic_button_off);
        cloudIV.setImageResource(cloud ? R.drawable.ic_button_on : R.drawable.ic_button_off);

        controlIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this dialog's copy; the caller learns the new value only through
                // onSure.
                control = !control;
                controlIV.setImageResource(control ? R.drawable.ic_button_on : R.drawable.ic_button_off);
            }
        });

        cloudIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the second switch, e.g. starting false, one tap makes it true
                // and shows the on icon.
                cloud = !cloud;
                cloudIV.setImageResource(cloud ? R.drawable.ic_button_on : R.drawable.ic_button_off);
            }
        });

        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports both current flags, e.g. control=true, cloud=false with one control tap
                // reports (false, false).
                onClick.onSure(control, cloud);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Called once per confirm tap with both flag values; closing any other way reports nothing.
     */
    public interface OnClick {
        void onSure(Boolean control, Boolean cloud);
    }
}
