/*
 * Shows a full-screen wheel picker over a list of names and reports the chosen name with its index
 * on confirm. nameValue and position start as the first item and 0. Every wheel selection event
 * overwrites both, and confirm passes them to OnClick before dismissing. Cancel closes without a
 * callback.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatia.operator.R;
import com.dordatia.operator.util.WheelView;

import java.util.ArrayList;

public class SelectModbusRangeNameDialog {

    public interface OnClick {
        void onSure(String value,int position);
    }

    public static class SelectModbusRangeNameDialogBuilder {
        private Context context;
        private ArrayList<String> list;
        private OnClick onClick;

        public SelectModbusRangeNameDialogBuilder(Context context,
                                      ArrayList<String> list,
                                      OnClick onClick){
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }
    }

    private Context context;
    private ArrayList<String> list;
    private OnClick onClick;
    private Dialog dialog;
    private String nameValue = "";
    /**
     * Starts at 0 to pair with nameValue being set to list.get(0), so confirming before any wheel
     * event reports the first item at index 0.
     */
    private int position = 0;

    public SelectModbusRangeNameDialog(SelectModbusRangeNameDialogBuilder builder){
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_modbus_range_name, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        WheelView nameWheel = view.findViewById(R.id.nameWheel);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView confirmTV = view.findViewById(R.id.confirmTV);

        nameWheel.setLineVisible(false);
        nameWheel.setTextColor(ContextCompat.getColor(context, R.color.green));
        nameWheel.setItems(list);
        // The list must not be empty. An empty list throws IndexOutOfBoundsException here, before
        // the dialog is shown.
        nameValue = list.get(0);
        nameWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScrolled, int index, String item) {
                // Updates regardless of isUserScrolled, so programmatic selections count as
                // choices too.
                nameValue = item;
                position = index;
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the dialog is dismissed.
                onClick.onSure(nameValue,position);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
