/*
 * Shows a modal single-choice list. setItems fills a RecyclerView with one SelectedableTextView
 * per string, tapping a row moves the selection mark, and OK reports the chosen index to
 * MyOnSelectedListener. mSelectedPosition is the state that the row-click handler, setItems and
 * the OK handler share. With a listener set and nothing chosen, OK shows a toast and keeps the
 * dialog open; Cancel, Back and every other OK close it.
 */
package com.dordatia.g3.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.g3.common.ToastUtil;
import com.dordatia.g3.multitype.MyOnClickListener;
import com.dordatia.operator.multitype.SelectedableTextView;
import com.dordatia.g3.multitype.SelectedableTextViewViewBinder;
import com.dordatia.g3.ui.widget.recylerview.DividerLine;
import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ListChooseDialog extends Dialog {
    private final TextView mTvTitle;
    private final RecyclerView mRvList;
    private final MyTextView mTvCancel;
    private final MyTextView mTvOk;
    MyOnSelectedListener myOnSelectedListener;
    private final MultiTypeAdapter multiTypeAdapter;
    private final Items mItems;
    /**
     * Index of the chosen row in mItems.
     */
    int mSelectedPosition = -1;

    /**
     * One listener serves both buttons and picks the action by view id.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case com.dordatia.operator.R.id.tv_ok:
                // With no listener set, OK just dismisses, even when nothing is selected.
                if (myOnSelectedListener != null) {
                    if (mSelectedPosition < 0) {//0也是有效值，默认-1
                        ToastUtil.showShort(getContext(), getContext().getString(com.dordatia.operator.R.string.lora_first_select));
                        return;
                    }
                    myOnSelectedListener.onSelected(mSelectedPosition);
                }
                dismiss();
                break;
        }
    };

    public void setMyOnSelectedListener(MyOnSelectedListener myOnSelectedListener) {
        this.myOnSelectedListener = myOnSelectedListener;
    }

    public ListChooseDialog(@NonNull Context context) {
        super(context);

        // The no-title feature has to be requested before setContentView, so this order matters;
        // the title goes to tv_title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(com.dordatia.operator.R.drawable.dialog_bg);
        setContentView(com.dordatia.operator.R.layout.dialog_list_choose);
        mTvTitle = findViewById(com.dordatia.operator.R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvOk = findViewById(com.dordatia.operator.R.id.tv_ok);


        mTvCancel.setOnClickListener(mOnClickListener);
        mTvOk.setOnClickListener(mOnClickListener);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Back is consumed and dismisses; its ACTION_UP and all
                // other keys are left unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
                    dismiss();
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SelectedableTextView.class
                , new SelectedableTextViewViewBinder(new MyOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Every entry is cast to SelectedableTextView, which holds because
                        // setItems adds only that type.
                        SelectedableTextView selectedableTextView = (SelectedableTextView) mItems.get(position);
                        // Clearing every row first keeps at most one row marked; e.g. tapping row
                        // 2 after row 0 unmarks 0, marks 2 and sets mSelectedPosition to 2.
                        for (int i = 0; i < mItems.size(); i++) {
                            ((SelectedableTextView) mItems.get(i)).setSelected(false);
                        }
                        selectedableTextView.setSelected(true);
                        mSelectedPosition = position;
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                }));
        // mItems is assigned after the click handler is built; the handler reads it only when a
        // row is tapped, by which time it is set.
        mItems = new Items();
        multiTypeAdapter.setItems(mItems);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        mRvList.setAdapter(multiTypeAdapter);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes to the layout's own title view.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Replaces all rows. A selectedPosition of -1 marks no row, so OK shows the toast until a row
     * is tapped. Example: (["A","B","C"], 1) marks only "B" and stores 1.
     */
    public void setItems(List<String> strings, int selectedPosition) {
        mItems.clear();
        mSelectedPosition = selectedPosition;
        for (int i = 0; i < strings.size(); i++) {
            if (i == selectedPosition) {
                mItems.add(new SelectedableTextView(strings.get(i), true));
            } else {
                mItems.add(new SelectedableTextView(strings.get(i), false));
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }


    public interface MyOnSelectedListener {
        void onSelected(int position);
    }
}
