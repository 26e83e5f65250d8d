/*
 * Inflates the send-log layout into a dialog that fills the screen and shows it as soon as the
 * constructor runs. The builder supplies the context and an OnClick callback, which the
 * constructor copies before initView builds the window.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;

public class SelectSendLogDialog {

    private Context context;
    private Dialog dialog;
    private OnClick onClick;

    public SelectSendLogDialog(SelectSendLogDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_send_log, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Width and height are forced to match the parent after the content is set, so the
        // inflated layout covers the whole screen.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * The only constructor takes both values, so a caller cannot build the dialog without
     * supplying a callback.
     */
    public static class SelectSendLogDialogBuilder {
        private Context context;
        private OnClick onClick;

        public SelectSendLogDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public interface OnClick {
        void onSure();
    }

}
