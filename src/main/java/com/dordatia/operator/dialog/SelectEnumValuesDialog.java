/*
 * Shows a full-screen single-choice dialog over a list of register enum values and hands the
 * chosen one to OnClick on confirm. The dialog itself is the adapter's row listener. A tap stores
 * the index in indexPosition and onRefreshList rewrites every item's sure flag to highlight just
 * that row. Cancel closes without a callback. Confirm does nothing until a row has been tapped.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.adapter.SelectEnumValuesAdapter;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.List;

public class SelectEnumValuesDialog implements OnRecyclerListener {

    public interface OnClick {
        void onSure(RegisterBean.EnumValue enumValue);
    }

    public static class SelectEnumValuesDialogBuilder {
        private Context context;
        private String title;
        private List<RegisterBean.EnumValue> list;
        private OnClick onClick;

        public SelectEnumValuesDialogBuilder(Context context,
                                             String title,
                                             List<RegisterBean.EnumValue> list,
                                             OnClick onClick){
            this.context = context;
            this.title = title;
            this.list = list;
            this.onClick = onClick;
        }
    }

    private Context context;
    private String title;
    private List<RegisterBean.EnumValue> list;
    private SelectEnumValuesAdapter adapter;
    private OnClick onClick;
    private Dialog dialog;
    /**
     * -1 means no row chosen yet, and it is also the state when the dialog opens.
     */
    private int indexPosition = -1;

    public SelectEnumValuesDialog(SelectEnumValuesDialogBuilder builder){
        this.context = builder.context;
        this.title = builder.title;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_enum_values, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView sureTV = view.findViewById(R.id.sureTV);

        titleTV.setText(title);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen, confirm leaves the dialog open and sends no callback.
                if(indexPosition != -1){
                    // The callback runs before dismiss and gets the item from the caller's list at
                    // the chosen index.
                    onClick.onSure(list.get(indexPosition));
                    dialog.dismiss();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectEnumValuesAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Runs with indexPosition at -1, so any sure flags left on these items from earlier use
        // are all cleared before showing.
        onRefreshList();
        dialog.show();
    }

    @Override
    public void onItemClickListener(int position) {
        indexPosition = position;
        onRefreshList();
    }

    /**
     * Writes directly into the caller's EnumValue objects. With indexPosition 2 in a four-item
     * list the flags become false, false, true, false, and with -1 every flag is false.
     */
    private void onRefreshList(){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSure(i == indexPosition);
        }
        adapter.notifyDataSetChanged();
    }
}
