/*
 * Single-choice dialog with a title, a RecyclerView of selectable text rows, and Cancel and OK
 * buttons. setItems fills the rows and the preselected index. Tapping a row clears every row's
 * flag, marks the tapped row and stores its index in mSelectedPosition. OK passes that index to
 * the listener and closes; if a listener is set but no row is chosen, it shows a toast instead and
 * stays open. Cancel and the back key only close the dialog.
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

public class ListChooseDialog extends Dialog {
    private final TextView mTvTitle;
    private final RecyclerView mRvList;
    private final MyTextView mTvCancel;
    private final MyTextView mTvOk;
    private final MultiTypeAdapter multiTypeAdapter;
    private final Items mItems;

    /**
     * -1 means no row is chosen; row taps and setItems set it.
     */
    int mSelectedPosition = -1;

    public interface MyOnSelectedListener {
        void onSelected(int position);
    }

    /**
     * Optional; without it OK simply dismisses.
     */
    MyOnSelectedListener myOnSelectedListener;

    public void setMyOnSelectedListener(MyOnSelectedListener myOnSelectedListener) {
        this.myOnSelectedListener = myOnSelectedListener;
    }

    public ListChooseDialog(Context context) {
        super(context);

        // The window feature must be requested before setContentView; the title is shown in the
        // layout's own TextView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(com.dordatia.operator.R.drawable.dialog_bg);
        setContentView(com.dordatia.operator.R.layout.dialog_list_choose);
        mTvTitle = (TextView) findViewById(com.dordatia.operator.R.id.tv_title);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mTvCancel = (MyTextView) findViewById(R.id.tv_cancel);
        mTvOk = (MyTextView) findViewById(com.dordatia.operator.R.id.tv_ok);

        mTvCancel.setOnClickListener(mOnClickListener);
        mTvOk.setOnClickListener(mOnClickListener);

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Handles the press only and consumes back, so the dialog is dismissed rather than
                // cancelled and a cancel listener is not called.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        ListChooseDialog.this.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });


        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SelectedableTextView.class, new SelectedableTextViewViewBinder(new MyOnClickListener() {
            @Override
            public void onClick(int position) {
                // Every row is cleared before the tapped one is marked, so at most one row is
                // flagged; then the whole list is refreshed.
                SelectedableTextView selectedableTextView = (SelectedableTextView) mItems.get(position);
                for (int i = 0; i < mItems.size(); i++) {
                    SelectedableTextView item = (SelectedableTextView) mItems.get(i);
                    item.setSelected(false);
                }
                selectedableTextView.setSelected(true);
                mSelectedPosition = position;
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


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                ListChooseDialog.this.dismiss();
            } else if (id == com.dordatia.operator.R.id.tv_ok) {
                if (myOnSelectedListener != null) {
                    // A missing choice blocks OK only when a listener is set; the toast leaves the
                    // dialog open.
                    if (mSelectedPosition < 0) {
                        ToastUtil.showShort(getContext(), getContext().getString(com.dordatia.operator.R.string.lora_first_select));
                        return;
                    }
                    myOnSelectedListener.onSelected(mSelectedPosition);
                }
                ListChooseDialog.this.dismiss();
            }
        }
    };

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) and writes to the layout's
     * title view, since the window title is turned off.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }


    /**
     * Replaces all rows. selectedPosition is stored as given, so -1 starts with nothing chosen,
     * and the matching row is created already selected.
     */
    public void setItems(List<String> items, int selectedPosition) {
        mItems.clear();
        mSelectedPosition = selectedPosition;
        for (int i = 0; i < items.size(); i++) {
            if (i == selectedPosition) {
                mItems.add(new SelectedableTextView(items.get(i), true));

            } else {
                mItems.add(new SelectedableTextView(items.get(i), false));
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

}
