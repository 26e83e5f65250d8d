/*
 * Shows a full-screen list of MySiteSettingTypeBean entries and reports the tapped row's index
 * through OnClick. It reuses the country picker's layout but fills it with a type adapter. The
 * dialog itself is the adapter's tap listener, so a row tap records the index, reports it and
 * closes. The constructor builds and shows everything at once, and the confirm view only closes
 * without reporting.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.adapter.MySiteSettingSelectTypeAdapter;
import com.dordatia.operator.bean.MySiteSettingTypeBean;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

/**
 * Implements OnRecyclerListener so the adapter can hand row taps straight back to this object.
 */
public class MySiteSettingSelectTypeDialog implements OnRecyclerListener {
    private Context context;
    private ArrayList<MySiteSettingTypeBean> list;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Holds the index of the last tapped row.
     */
    private int selectPosition;

    /**
     * Constructing the object shows the dialog; list and onClick come from the builder unchecked.
     */
    public MySiteSettingSelectTypeDialog(MySiteSettingSelectTypeDialogBuilder builder) {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        // Uses the same layout as the country picker, so it needs a recyclerView and a sureTV
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_site_setting_select_country, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView sureTV = view.findViewById(R.id.sureTV);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MySiteSettingSelectTypeAdapter adapter = new MySiteSettingSelectTypeAdapter();
        adapter.setList(list);
        // Registers this dialog as the listener, routing taps to onItemClickListener below.
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting a selection.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClickListener(int selectPosition) {
        this.selectPosition = selectPosition;
        onClick.onSure(selectPosition);
        dialog.dismiss();
    }

    /**
     * Carries the context, type list and callback handed to the constructor.
     */
    public static class MySiteSettingSelectTypeDialogBuilder {
        private Context context;
        private ArrayList<MySiteSettingTypeBean> list;
        private OnClick onClick;

        public MySiteSettingSelectTypeDialogBuilder(Context context, ArrayList<MySiteSettingTypeBean> list, OnClick onClick) {
            this.context = context;
            this.list = list;
            this.onClick = onClick;
        }
    }

    /**
     * Receives a row index rather than the bean, so the caller must keep the list it passed in.
     */
    public interface OnClick {
        void onSure(int selectPosition);
    }
}
