/*
 * Shows named items with checkboxes in a bottom sheet and hands the check state to a listener when
 * OK is tapped. initViews builds the dialog once per instance. show(List) and the list constructor
 * copy items into mObjList, reset every position to unchecked in mCheckMap, and create or refresh
 * the adapter. Rows read their state from mCheckMap by position, and taps go through
 * setCheckedItem. The listener receives the live map keyed by row index.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.common.DimenUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.j1adong.library.ui.recyclerview.RvBaseAdapter;
import com.j1adong.library.ui.recyclerview.RvBaseAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomSheetObject {
    private BottomSheetDialog mDialog;
    private List<BottomItem> mObjList = new ArrayList<>();
    private MyStringAdapter mAdapter;
    private Context mCtx;
    private boolean mMultiChoose = false; // 是否可以多选
    private RecyclerView recyclerView;
    /**
     * After resetChecked, the keys run from 0 to mObjList.size() - 1. convert unboxes the value,
     * so every bound position needs an entry.
     */
    private HashMap<Integer, Boolean> mCheckMap = new HashMap<>(); // 检查是否选中
    private OnOkClickListener mListener;
    private View mSrcView;

    public void setOnOkListener(OnOkClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds the dialog without items or an adapter; the adapter is created by the first
     * show(List).
     */
    public BottomSheetObject(Context context) {
        this.mCtx = context;
        mDialog = new BottomSheetDialog(context);
        initViews();
    }

    public BottomSheetObject(Context context, List<BottomItem> itemList) {
        this.mCtx = context;
        mDialog = new BottomSheetDialog(context);
        initViews();
        this.mObjList.clear();
        mObjList.addAll(itemList);
        resetChecked();
        refreshList();
    }

    public BottomSheetObject(Context context, boolean multiChoose) {
        this.mCtx = context;
        mDialog = new BottomSheetDialog(context);
        this.mMultiChoose = multiChoose;
        initViews();
    }

    public void show(List<BottomItem> objList) {
        mObjList.clear();
        mObjList.addAll(objList);
        resetChecked();
        refreshList();
        this.mDialog.show();
    }

    public void hide() {
        if (mDialog == null) return;
        mDialog.dismiss();
    }

    public void setTag(Object tag) {
        recyclerView.setTag(tag);
    }

    public Object getTag() {
        return recyclerView.getTag();
    }

    public void setMultiChoose(boolean multi) {
        this.mMultiChoose = multi;
    }


    /**
     * Looks up the title view in the dialog window, so it relies on initViews having set the
     * content. A null or empty title changes nothing.
     */
    public void setTitle(String title) {
        TextView tvTitle = mDialog.getWindow().getDecorView().findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

    }

    private class MyStringAdapter extends RvBaseAdapter<BottomItem> {

        MyStringAdapter(Context context, int layoutId, List<BottomItem> data) {
            super(context, layoutId, data);
        }


        @Override
        protected void convert(RvBaseAdapterHelper helper, BottomItem item, int pos) {
            TextView tvItem = helper.getTextView(com.zeninfor.operator.YaskawaPro.R.id.tv_content);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.check_box);
            View rootView = helper.getView(R.id.rl_simple_item_view_root);
            // Positions are kept in view tags rather than captured variables. Each listener is
            // attached only once per recycled view, while the tag is refreshed on every bind.
            checkBox.setTag(pos);
            checkBox.setChecked(mCheckMap.get(pos));

            if (!checkBox.hasOnClickListeners()) {
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A checkbox has already toggled itself when onClick runs, so isChecked is
                        // the new state. Passing its inverse makes setCheckedItem store that new
                        // state. For example, tapping an unchecked box gives checked true, and
                        // true is stored.
                        boolean checked = checkBox.isChecked();
                        int res = (int) checkBox.getTag();
                        setCheckedItem(res, !checked);
                    }
                });
            }

            tvItem.setText(item.getName());

            rootView.setTag(pos);
            if (!rootView.hasOnClickListeners()) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row tap passes the box's current state, which setCheckedItem inverts,
                        // so the row toggles its checkbox: an unchecked row, passed as false, is
                        // stored as true.
                        int res = (int) rootView.getTag();
                        setCheckedItem(res, checkBox.isChecked());
                    }
                });
            }
        }
    }


    /**
     * The adapter wraps mObjList itself, so after the list is refilled later calls only need
     * notifyDataSetChanged.
     */
    private void refreshList() {
        if (mAdapter == null) {
            mAdapter = new MyStringAdapter(mCtx, R.layout.view_bottom_select_item_view, mObjList);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.view_bottom_select, null);

        // The listener reads mCheckMap at tap time, so it sees the selections made before OK is
        // pressed. The dialog is not dismissed here.
        MyTextView tvOK = dialogView.findViewById(R.id.ok_tv);
        if (!tvOK.hasOnClickListeners()) {
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.selectedDone(mCheckMap);
                    }
                }
            });
        }

        recyclerView = (RecyclerView) dialogView.findViewById(R.id.bottom_sheet_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(mCtx, 1));//添加分隔线
        recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mDialog.setContentView(dialogView);

        // Applied on the first layout only. The list height is fixed to its measured height,
        // capped at a third of element [1] of DimenUtil.getScreenSize; for 1920 the cap is 640.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mHeight = recyclerView.getHeight();
                if (mHeight > (DimenUtil.getScreenSize(mCtx)[1] / 3)) {
                    mHeight = (DimenUtil.getScreenSize(mCtx)[1] / 3);//手机高度的三分之一
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = mHeight;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Each time the dialog opens, its Material sheet container is set to the collapsed state.
        mDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    private void resetChecked() {
        mCheckMap.clear();
        for (int i = 0; i < mObjList.size(); i++) {
            mCheckMap.put(i, false);
        }
    }

    /**
     * isChecked is the state before the tap, and the stored value is its inverse. In single-choice
     * mode, checking row 2 while row 0 is checked resets every entry to false and then sets row 2
     * to true. All rows are then rebound.
     */
    private void setCheckedItem(int position, boolean isChecked) { // 注意顺序,是上一次的状态
        if (!mMultiChoose) {
            resetChecked();
        }
        mCheckMap.put(position, !isChecked);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * name is the text shown in the row. tag is carried for callers and is not read by this class.
     */
    public static class BottomItem {
        String name;
        Object tag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }


    public interface OnOkClickListener {
        void selectedDone(HashMap<Integer, Boolean> resCheckedMap);
    }

    public void setSrcView(View view) {
        this.mSrcView = view;
    }

    public View getSrcView() {
        return this.mSrcView;
    }
}
