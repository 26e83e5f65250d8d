/*
 * Shows a full-screen list of strings under a title and returns the tapped string through OnClick.
 * The constructor copies the builder's fields and immediately builds and shows the dialog. Rows
 * come from SelectStringAdapter, whose tap listener gives back a row index. That index is looked
 * up in the same list the adapter was given, so positions and strings stay aligned. The cancel
 * view closes without any callback.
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

import com.dordatia.g3.adapter.SelectStringAdapter;
import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class MySelectStringListDialog {
    private Context context;
    private String title;
    private ArrayList<String> list;

    private Dialog dialog;
    private OnClick onClick;

    /**
     * Building the object shows the dialog; there is no later step to call.
     */
    public MySelectStringListDialog(MySelectStringListDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    /**
     * Carries the constructor arguments; list and onClick are used without null checks.
     */
    public static class MySelectStringListDialogBuilder {
        private Context context;
        private String title;
        private ArrayList<String> list;
        private OnClick onClick;

        public MySelectStringListDialogBuilder(Context context, String title, ArrayList<String> list, OnClick onClick) {
            this.context = context;
            this.title = title;
            this.list = list;
            this.onClick = onClick;
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_select_string_list, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Cancelable is left at the Dialog default, so the back key can also close it without a
        // callback.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        titleTV.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectStringAdapter adapter = new SelectStringAdapter();
        // The adapter gets the same list instance used in the click handler below, which keeps
        // indexes in step.
        adapter.setList(list);
        adapter.setOnRecyclerListener(new OnRecyclerListener() {
            @Override
            public void onItemClickListener(int selectPositon) {
                // The position indexes into list, e.g. for ["A","B","C"] a tap on the second row
                // gives 1 and reports "B"; the index must be inside the list's range.
                onClick.onSure(list.get(selectPositon));
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Asks the RecyclerView to bind its rows from the list just set.
        adapter.notifyDataSetChanged();

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here reports nothing, so callers see no result when the user backs out.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called once with the chosen string just before the dialog closes.
     */
    public interface OnClick {
        void onSure(String str);
    }
}
