/*
 * Opens a full-screen dialog listing the given strings and hands the index of the tapped row back
 * to the caller. MySiteSettingSelectZoneDialogBuilder just bundles the context, the list and the
 * OnClick callback. Constructing SelectZoneDialog from it builds the view, attaches a
 * SelectZoneAdapter and shows the dialog immediately. Choosing a row calls onSure with its
 * position and dismisses the dialog, whereas the confirm text dismisses it without any callback.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class SelectZoneDialog implements OnRecyclerListener {
    private final Context context;
    private final OnClick onClick;
    private final ArrayList<String> list;

    public SelectZoneDialog(MySiteSettingSelectZoneDialogBuilder builder) {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private Dialog dialog;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_site_setting_select_country, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Width and height of -1 mean MATCH_PARENT, so the dialog covers the whole window.
        window.setLayout(-1, -1);
        RecyclerView recyclerView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.recyclerView);
        TextView sureTextView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectZoneAdapter adapter = new SelectZoneAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        // Refreshes the adapter so it draws the list that setList just supplied.
        adapter.notifyDataSetChanged();
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClickListener(int i) {
        // Reports the adapter position, so with list ["A","B","C"] a tap on "B" gives 1; onClick
        // is called without a null check, so the builder must receive a non-null callback.
        onClick.onSure(i);
        dialog.dismiss();
    }

    public static class MySiteSettingSelectZoneDialogBuilder {
        private final Context context;
        private final ArrayList<String> list;
        private final OnClick onClick;


        public MySiteSettingSelectZoneDialogBuilder(Context context,
                                                    ArrayList<String> list,
                                                    OnClick onClick) {
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }
    }

    public interface OnClick {
        void onSure(int pos);
    }
}
