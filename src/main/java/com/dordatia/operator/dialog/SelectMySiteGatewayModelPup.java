/*
 * Shows a full-width PopupWindow, sized to its content, below the caller's anchor view with a list
 * of gateway model names. The object is the adapter's row listener. A tap hands that name to
 * OnClick and closes the popup. The dismiss text closes it without a callback. Everything is built
 * and shown from the constructor.
 */
package com.dordatia.operator.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.adapter.SelectMySiteGatewayModelAdapter;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class SelectMySiteGatewayModelPup implements OnRecyclerListener {

    public interface OnClick{
        void onSure(String model);
    }

    public static class SelectMySiteGatewayModelPupBuilder{
        private Context context;
        private View view;
        private ArrayList<String> list;
        private OnClick onClick;

        public SelectMySiteGatewayModelPupBuilder(Context context
                , View view
                , ArrayList<String> list
                , OnClick onClick){
            this.context = context;
            this.view = view;
            this.list = list;
            this.onClick = onClick;
        }
    }

    private Context context;
    private View view;
    private ArrayList<String> list;
    private OnClick onClick;
    private PopupWindow popupWindow;

    public SelectMySiteGatewayModelPup(SelectMySiteGatewayModelPupBuilder builder){
        this.context = builder.context;
        this.view = builder.view;
        this.list = builder.list;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        // This local view is the popup content and hides the anchor field of the same name, which
        // showAsDropDown uses through this.view.
        View view = LayoutInflater.from(context).inflate(R.layout.pup_select_my_site_gateway_model, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true); //設定PopupWindow可獲得焦點
        popupWindow.update();
        popupWindow.setOutsideTouchable(true); //點擊外部彈窗消失
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        // Width fills the screen while height wraps the list, so the pop_bg colour only covers the
        // popup area.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pop_bg)));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView dismissTV = view.findViewById(R.id.dismissTV);

        dismissTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectMySiteGatewayModelAdapter adapter = new SelectMySiteGatewayModelAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The popup is placed directly under the builder's anchor view with no offset.
        popupWindow.showAsDropDown(this.view, 0, 0);
    }

    @Override
    public void onItemClickListener(int position) {
        // The position indexes the list given to the adapter, and the callback runs before the
        // popup is dismissed.
        onClick.onSure(list.get(position));
        popupWindow.dismiss();
    }
}
