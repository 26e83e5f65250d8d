/*
 * A single-choice list dialog: a RecyclerView of SelectedableTextView rows, with Cancel and OK
 * buttons. setItems fills the rows and preselects an index. Tapping a row clears every row's flag,
 * marks the tapped one and stores its index in mSelectedPosition. OK passes that index to the
 * listener; with a listener set and nothing chosen, it shows a toast and stays open. Cancel and
 * the Back key just dismiss.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.common.ToastUtil;
import com.dordatia.operator.multitype.MyOnClickListener;
import com.dordatia.operator.multitype.SelectedableTextView;
import com.dordatia.operator.multitype.SelectedableTextViewViewBinder;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.zeninfor.operator.YaskawaPro.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NewListChooseDialog extends Dialog {

    private final TextView mTvTitle;
    private final RecyclerView mRvList;
    private final TextView mTvCancel;
    private final TextView mTvOk;

    MyOnSelectedListener myOnSelectedListener;

    public NewListChooseDialog(final Context context) {
        super(context);
        // Android requires window features to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(com.dordatia.operator.R.drawable.dialog_bg);
        setContentView(com.dordatia.operator.R.layout.dialog_new_list_choose);
        mTvTitle = findViewById(com.dordatia.operator.R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvOk = findViewById(com.dordatia.operator.R.id.tv_ok);
        mTvCancel.setOnClickListener(mOnClickListener);
        mTvOk.setOnClickListener(mOnClickListener);
        // Only the Back key's down event is consumed, so dismiss runs once per press and other
        // keys keep their default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // The adapter and item list are final fields declared further down and are assigned here.
        // setItems relies on both existing.
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SelectedableTextView.class, new SelectedableTextViewViewBinder(new MyOnClickListener() {
            @Override
            public void onClick(int index) {
                // index is the row position reported by the binder, and is used to look up the
                // matching item in mItems.
                SelectedableTextView selectedableTextView = (SelectedableTextView) mItems.get(index);
                // Clears every row first, so at most one row stays selected after the tap.
                for (int i = 0; i < mItems.size(); i++) {
                    SelectedableTextView selectedableTextView1 = (SelectedableTextView) mItems.get(i);
                    selectedableTextView1.setSelected(false);
                }
                selectedableTextView.setSelected(true);
                mSelectedPosition = index;
                // A full refresh redraws both the row that lost selection and the one that gained
                // it.
                multiTypeAdapter.notifyDataSetChanged();
            }
        }));
        mItems = new Items();
        multiTypeAdapter.setItems(mItems);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        mRvList.setAdapter(multiTypeAdapter);
    }

    public void setMyOnSelectedListener(MyOnSelectedListener myOnSelectedListener) {
        this.myOnSelectedListener = myOnSelectedListener;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    private final MultiTypeAdapter multiTypeAdapter;
    private final Items mItems;
    /**
     * -1 means nothing is chosen, and OK refuses it when a listener is set.
     */
    int mSelectedPosition = -1;

    /**
     * The index is stored as given, and a row is marked only where its position equals it. For
     * example, ["A","B","C"] with selected 1 marks B, while -1 marks none.
     */
    public void setItems(List<String> items, int selected) {
        // Clears the list so that repeated calls replace the rows instead of appending to them.
        mItems.clear();
        mSelectedPosition = selected;
        for (int i = 0; i < items.size(); i++) {
            if (i == selected) {
                mItems.add(new SelectedableTextView(items.get(i), true));
            } else {
                mItems.add(new SelectedableTextView(items.get(i), false));
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    public interface MyOnSelectedListener {
        void onSelected(int index);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_cancel) {
                dismiss();

            } else if (i == com.dordatia.operator.R.id.tv_ok) {
                if (myOnSelectedListener != null) {
                    //判断是否选中了
                   if (mSelectedPosition<0){
                       ToastUtil.showShort(getContext(),getContext().getString(com.dordatia.operator.R.string.lora_first_select));
                       return;
                   }

                    myOnSelectedListener.onSelected(mSelectedPosition);
                }
                dismiss();
            }
        }
    };
}
