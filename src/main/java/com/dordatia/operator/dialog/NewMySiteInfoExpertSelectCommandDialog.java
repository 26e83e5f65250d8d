/*
 * Shows a full-screen single-choice list where each string in values becomes a row. The first row
 * starts checked, and tapping a row moves the check to that row. Confirm dismisses and reports
 * selectPosition, an index into values. Cancel or a tap outside only dismisses, without any
 * callback. Because selectPosition starts at 0, confirming without a tap reports 0, even when
 * values is empty.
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

import com.dordatia.g3.adapter.NewMySiteInfoExpertSelectCommandAdapter;
import com.dordatia.g3.bean.NewMySiteInfoExpertSelectCommandBean;
import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class NewMySiteInfoExpertSelectCommandDialog {
    private Context context;
    private Dialog dialog;
    private OnClick onClick;
    private String title;
    private ArrayList<String > values;
    private ArrayList<NewMySiteInfoExpertSelectCommandBean> list;
    /**
     * Starts at 0 to match the row onList checks first. Only a row tap changes it.
     */
    private int selectPosition = 0;

    public NewMySiteInfoExpertSelectCommandDialog(NewMySiteInfoExpertSelectCommandDialogBuilder builder){
        this.context = builder.context;
        this.title = builder.title;
        this.values = builder.values;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_my_site_info_expert_select_command, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // A tap outside dismisses the dialog without calling onSure.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        TextView titleTV = view.findViewById(R.id.titleTV);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView sureTV = view.findViewById(R.id.sureTV);

        titleTV.setText(title);
        // values must be non-null because onList calls its size().
        list = onList(values);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NewMySiteInfoExpertSelectCommandAdapter adapter = new NewMySiteInfoExpertSelectCommandAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(new OnRecyclerListener() {
            @Override
            public void onItemClickListener(int position) {
                // onChangeListStatus changes the same list in place and returns it, so setList
                // gets the same instance back. notifyDataSetChanged then redraws every row, which
                // clears the old check. For example, three rows with row 0 checked become false,
                // false, true after a tap on row 2.
                list = onChangeListStatus(position,list);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                selectPosition = position;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onSure(selectPosition);
            }
        });

        dialog.show();
    }

    /**
     * Wraps each string in a bean, checking only index 0. For example, ["A","B"] gives A checked
     * and B unchecked. An empty input gives an empty list.
     */
    private ArrayList<NewMySiteInfoExpertSelectCommandBean> onList(ArrayList<String > values) {
        ArrayList<NewMySiteInfoExpertSelectCommandBean> beanArrayList = new ArrayList<>();
        for(int i = 0; i< values.size();i++){
            NewMySiteInfoExpertSelectCommandBean bean = new NewMySiteInfoExpertSelectCommandBean();
            bean.setValue(values.get(i));
            bean.setCheck(i == 0);
            beanArrayList.add(bean);
        }
        return beanArrayList;
    }

    /**
     * Leaves exactly one row checked when position is within the list. An out-of-range position
     * unchecks every row.
     */
    private ArrayList<NewMySiteInfoExpertSelectCommandBean> onChangeListStatus(int position,ArrayList<NewMySiteInfoExpertSelectCommandBean> list) {
        for(int i = 0; i< list.size();i++){
            list.get(i).setCheck(i == position);
        }
        return list;
    }

    /**
     * Holds the constructor arguments. Constructing the dialog with it shows the list right away.
     */
    public static class NewMySiteInfoExpertSelectCommandDialogBuilder{
        private Context context;
        private OnClick onClick;
        private String title;
        private ArrayList<String > values;
        public NewMySiteInfoExpertSelectCommandDialogBuilder(Context context, String title, ArrayList<String > values, OnClick onClick){
            this.context = context;
            this.title = title;
            this.values = values;
            this.onClick = onClick;
        }
    }

    public interface OnClick{
        void onSure(int selectPosition);
    }
}
