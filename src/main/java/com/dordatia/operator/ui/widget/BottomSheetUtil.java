/*
 * Builds a bottom sheet dialog with a topic line and a list of strings, and forwards row taps by
 * position to a listener. The constructor wraps each string in a TextItem for a MultiTypeAdapter
 * whose binder relays clicks. It then registers a dismiss listener that returns the sheet to the
 * collapsed state. show and dismiss only delegate to the dialog.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.multitype.MyOnClickListener;
import com.dordatia.operator.multitype.TextItem;
import com.dordatia.operator.multitype.TextItemViewBinder;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BottomSheetUtil {
    private Context mContext;
    private View mContentView;
    private TextView mTvTopic;
    private RecyclerView mRecyclerView;
    BottomSheetDialog mBottomSheetDialog;
    MyOnClickListener myOnClickListener;

    public  BottomSheetUtil(Context context, String itemTopic, List<String> tempList, MyOnClickListener myOnClickListener){
        mContext=context;
        //初始化BottomSheetDialog
        mBottomSheetDialog=new BottomSheetDialog(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_dialog,null,false);
        // The content is set before getParent is read below, since the parent is the sheet
        // container the dialog wraps the content in.
        mBottomSheetDialog.setContentView(mContentView);
        mTvTopic = mContentView.findViewById(R.id.tv_topic);
        mTvTopic.setText(itemTopic);
        //设置RecyclerView
        mRecyclerView = mContentView.findViewById(R.id.rv_bottom_sheet_dialog);
        mRecyclerView.addItemDecoration(new DividerLine());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The relay calls the constructor parameter, not the field of the same name, and skips the
        // call when that parameter is null.
        adapter.register(TextItem.class, new TextItemViewBinder(new MyOnClickListener() {
            @Override
            public void onClick(int position) {
                if (myOnClickListener!=null){
                    myOnClickListener.onClick(position);
                }

            }
        }));
        Items items = new Items();
        // Items keep the order of tempList, so the position a tap reports is the string's index
        // there.
        for (int i = 0; i < tempList.size(); i++) {
            items.add(new TextItem(tempList.get(i)));
        }
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
        //关闭时恢复为折叠状态
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) mContentView.getParent());
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    public void show() {
        mBottomSheetDialog.show();
    }

    /**
     * A dialog keeps only one dismiss listener, so this replaces the collapse-on-dismiss handler
     * set in the constructor.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mBottomSheetDialog.setOnDismissListener(onDismissListener);
    }

    public void dismiss() {
        mBottomSheetDialog.dismiss();
    }


}
