/*
 * Shows a full-screen progress dialog for loading a list of registers. It has a count label such
 * as "3/10", a bar the user cannot move and a label for the current register. The caller keeps the
 * instance: it creates it with the total count, then calls setLoadIndex and setLoadRegisterName as
 * loading proceeds and onDismiss when done. The cancel button reports through onSure and closes
 * the dialog. The setters write to views found in initView, which the constructor runs before
 * returning.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordatia.operator.R;

public class LoadRegisterListDialog {

    private Context context;
    private Dialog dialog;

    /**
     * Starts at 0, so the label first reads "0/" followed by the total.
     */
    private int loadIndex = 0;
    /**
     * Total item count, also the bar's maximum; for example, 10 gives a bar from 0 to 10 and the
     * first label "0/10".
     */
    private int loadCount;

    private OnClick onClick;

    public interface OnClick {
        void onSure();
    }

    private SeekBar loadBar;
    private TextView registerNameTV;
    private TextView loadSpeedTV;

    public LoadRegisterListDialog(LoadRegisterListDialogBuilder builder) {
        context = builder.context;
        loadCount = builder.loadCount;
        onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load_register_list, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadBar = view.findViewById(R.id.loadBar);
        registerNameTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.registerNameTV);
        loadSpeedTV = view.findViewById(R.id.loadSpeedTV);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);

        // With the maximum equal to the count, setLoadIndex can pass the raw index as progress
        // with no scaling.
        loadBar.setMax(loadCount);
        loadSpeedTV.setText(loadIndex + "/" + loadCount);

        loadBar.setOnTouchListener(new OnSeekBarTouch());

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button uses onSure, the interface's only method, to tell the caller.
                onClick.onSure();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Consumes all touches so the progress bar cannot be dragged by the user
    private class OnSeekBarTouch implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true marks every touch as handled, so the SeekBar never receives drags or
            // taps.
            return true;
        }
    }

    /**
     * Updates label and bar together; index 4 with count 10 shows "4/10" and fills the bar to 4 of
     * 10. The bar keeps progress within 0..loadCount, while the label shows the number as given.
     */
    public void setLoadIndex(int index){
        loadIndex = index;
        loadSpeedTV.setText(loadIndex + "/" + loadCount);
        loadBar.setProgress(loadIndex);
    }

    public void setLoadRegisterName(String name){
        registerNameTV.setText(name);
    }

    public static class LoadRegisterListDialogBuilder {

        private Context context;
        private int loadCount;

        private OnClick onClick;

        public LoadRegisterListDialogBuilder(Context _context, int _loadCount, OnClick _onClick) {
            context = _context;
            loadCount = _loadCount;
            onClick = _onClick;
        }
    }

    /**
     * Closes the dialog from the caller's side without calling onSure.
     */
    public void onDismiss() {
        dialog.dismiss();
    }
}
