/*
 * Shows a full-screen list of strings in a dialog and reports the index of the tapped row to the
 * caller. The builder only carries the context, the list and the OnClick callback. Passing the
 * builder to the constructor inflates, wires and shows the dialog at once, so there is no separate
 * show call. A row tap goes through onItemClickListener, which forwards the index to
 * OnClick.onSure and closes the dialog; the confirm text only closes it, without calling back.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal;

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

public class CurrencyTypeDialog implements OnRecyclerListener {
    private final OnClick onClick;
    private final Context context;
    private final ArrayList<String> list;

    public CurrencyTypeDialog(CurrencyTypeDialogBuilder builder) {
        this.context = builder.context;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Assigned in initView before any click listener can fire, so the dismiss calls in the
     * handlers always find it set.
     */
    private Dialog dialog;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_site_setting_select_country, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        window.setLayout(-1, -1);
        RecyclerView recyclerView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.recyclerView);
        TextView sureTextView = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CurrencyTypeAdapter adapter = new CurrencyTypeAdapter();
        adapter.setList(list);
        // The dialog itself receives row taps, which is how a selection reaches
        // onItemClickListener.
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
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
        // The index is the adapter position in list, so tapping the third row passes 2; the
        // callback runs before dismissal.
        onClick.onSure(i);
        dialog.dismiss();
    }

    public static class CurrencyTypeDialogBuilder {
        private final OnClick onClick;
        private final Context context;
        private final ArrayList<String> list;

        public CurrencyTypeDialogBuilder(Context context,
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
