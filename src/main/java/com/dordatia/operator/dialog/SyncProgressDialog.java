/*
 * Full-screen dialog with a spinning image and a percentage label, shown as soon as it is
 * constructed. Callers push progress with setProgress and close the dialog with onDismiss.
 * progressTV is kept in a field so setProgress can reach it after initView has finished.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;

import java.text.DecimalFormat;

public class SyncProgressDialog {

    private Dialog dialog;
    private Context context;

    private TextView progressTV;

    public SyncProgressDialog(SyncProgressDialogBuilder builder) {
        this.context = builder.context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sync_progress, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        progressTV  = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.progressTV);
        ImageView loadingImage = view.findViewById(R.id.loadingImage);
        loadingImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        dialog.show();
    }

    public void onDismiss(){
        dialog.dismiss();
    }

    public void setProgress(Double progress){
        // DecimalFormat("0") rounds to a whole number using HALF_EVEN, so 42.5 shows as "42 %" and
        // 43.5 as "44 %". Parsing the result back through Integer.parseInt keeps the label free of
        // decimals. progress must not be null.
        progressTV.setText(Integer.parseInt(new DecimalFormat("0").format(progress)) + " %" );
    }

    public static class SyncProgressDialogBuilder {
        private Context context;

        public SyncProgressDialogBuilder(Context context) {
            this.context = context;
        }
    }
}
