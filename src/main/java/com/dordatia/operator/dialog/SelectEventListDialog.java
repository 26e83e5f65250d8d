/*
 * Shows a full-screen list of event sites where a single tap both reports the tapped EventSiteBean
 * through OnClick and closes the dialog. There is no separate confirm step. The cancel text only
 * closes it. Constructing the object builds and shows the dialog at once.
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

import com.dordatia.g3.adapter.SelectEventListAdapter;
import com.dordatia.g3.bean.EventSiteBean;
import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class SelectEventListDialog {

    public interface OnClick{
        void onSure(EventSiteBean eventSite);
    }

    public static class SelectEventListDialogBuilder{
        private Context context;
        private ArrayList<EventSiteBean> list;
        private OnClick onClick;

        public SelectEventListDialogBuilder(Context context
                , ArrayList<EventSiteBean> list
                , OnClick onClick){
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }
    }

    private Context context;
    private ArrayList<EventSiteBean> list;
    private OnClick onClick;
    private Dialog dialog;

    public SelectEventListDialog(SelectEventListDialogBuilder builder){
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_event_list, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancelTV = view.findViewById(R.id.cancelTV);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectEventListAdapter adapter = new SelectEventListAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(new OnRecyclerListener() {
            @Override
            public void onItemClickListener(int position) {
                // The position indexes the same list handed to the adapter, and the callback runs
                // before the dialog is dismissed.
                onClick.onSure(list.get(position));
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Closing through cancel sends no callback.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
