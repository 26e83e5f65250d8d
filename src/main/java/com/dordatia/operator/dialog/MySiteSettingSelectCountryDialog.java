/*
 * Shows a full-screen list of countries and reports the tapped row's index through OnClick. The
 * dialog itself is the adapter's tap listener, so a row tap lands in onItemClickListener, which
 * records the index, reports it and closes. The constructor builds and shows everything at once.
 * The confirm view only closes the dialog, so a result is reported only by tapping a row.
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
import com.dordatia.operator.adapter.MySiteSettingSelectCountryAdapter;
import com.dordatia.operator.bean.CountryListBean;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

/**
 * Implements OnRecyclerListener so the adapter can hand row taps straight back to this object.
 */
public class MySiteSettingSelectCountryDialog implements OnRecyclerListener {
    private Context context;
    private ArrayList<CountryListBean> list;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Holds the index of the last tapped row.
     */
    private int selectPositon;

    /**
     * Constructing the object shows the dialog; list and onClick come from the builder unchecked.
     */
    public MySiteSettingSelectCountryDialog(MySiteSettingSelectCountryDialogBuilder builder) {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_site_setting_select_country, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView sureTV = view.findViewById(R.id.sureTV);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MySiteSettingSelectCountryAdapter adapter = new MySiteSettingSelectCountryAdapter();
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
    public void onItemClickListener(int selectPositon) {
        this.selectPositon = selectPositon;
        onClick.onSure(selectPositon);
        dialog.dismiss();
    }

    /**
     * Carries the context, country list and callback handed to the constructor.
     */
    public static class MySiteSettingSelectCountryDialogBuilder {
        private Context context;
        private ArrayList<CountryListBean> list;
        private OnClick onClick;

        public MySiteSettingSelectCountryDialogBuilder(Context context, ArrayList<CountryListBean> list, OnClick onClick) {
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
