/*
 * Shows a list of strings in a full-screen dialog and reports the row the user taps, either as the
 * string itself or as its index. The builder's two constructors decide which callback is filled
 * in, and the other stays null. The item handler checks each callback before calling it. The
 * constructor copies the builder's values and runs initView, which binds the list to a
 * SelectStringAdapter inside a RecyclerView and shows the dialog at once.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.g3.adapter.SelectStringAdapter;
import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class SelectStringListDialog {

    private Dialog dialog;
    private Context context;

    /**
     * The same list instance is handed to the adapter and used to look up the tapped string, so
     * positions reported by the adapter index into this list.
     */
    private ArrayList<String> list;

    private OnClick onClick;
    private OnItemClick onItemClick;

    public SelectStringListDialog(SelectStringDialogBuilder builder) {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        this.onItemClick = builder.onItemClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_string, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);

        RecyclerView recyclerView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectStringAdapter selectWifiAdapter = new SelectStringAdapter();
        selectWifiAdapter.setList(list);
        selectWifiAdapter.setOnRecyclerListener(new OnRecyclerListener() {
            @Override
            public void onItemClickListener(int pos) {
                // Each builder constructor fills only one callback, so normally exactly one branch
                // runs. For example, tapping position 2 of a, b, c delivers "c" through OnClick or
                // 2 through OnItemClick.
                if (onClick != null) {
                    onClick.onSure(list.get(pos));
                }
                if (onItemClick != null) {
                    onItemClick.onSure(pos);
                }
                // Dismissal comes after the callbacks, so the dialog is still showing while the
                // caller handles the choice.
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(selectWifiAdapter);
        // Asks the adapter to rebind every row once both the list and the click listener are in
        // place.
        selectWifiAdapter.notifyDataSetChanged();

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class SelectStringDialogBuilder {
        private Context context;
        private ArrayList<String> list;
        private OnClick onClick;
        private OnItemClick onItemClick;

        /**
         * Use this constructor when the caller wants the tapped string; onItemClick stays null.
         */
        public SelectStringDialogBuilder(Context context, ArrayList<String> list, OnClick onClick) {
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }

        /**
         * Use this constructor when the caller wants only the row index; onClick stays null.
         */
        public SelectStringDialogBuilder(Context context, ArrayList<String> list, OnItemClick onItemClick) {
            this.context = context;
            this.list = list;
            this.onItemClick = onItemClick;
        }
    }

    public interface OnClick {
        void onSure(String str);
    }

    public interface OnItemClick {
        void onSure(int pos);
    }

}
