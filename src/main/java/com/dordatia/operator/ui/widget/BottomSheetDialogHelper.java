/*
 * Shows a list of strings in a bottom sheet dialog and reports taps and long taps on rows by
 * position. The constructor builds the dialog once: it copies the list into mStringList, which the
 * adapter shares, caps the list height on its first layout and collapses the sheet whenever it
 * opens. show(List) replaces the contents of that shared list and refreshes the adapter before it
 * opens the dialog, so one helper can be reused for changing data. The tag is kept on the
 * RecyclerView.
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
import java.util.List;

public class BottomSheetDialogHelper {
    private BottomSheetDialog mDialog;
    /**
     * The adapter holds this list. It is cleared and refilled but never replaced, so the adapter
     * keeps pointing at it.
     */
    private List<String> mStringList = new ArrayList<>();
    private MyStringAdapter mAdapter;
    OnItemClickListener onItemClickListener = null;
    OnItemLongClickListener onItemLongClickListener = null;

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onLongClick(int pos);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    private RecyclerView recyclerView;

    public BottomSheetDialogHelper(Context context, List<String> strList, String title) {
        mStringList.clear();
        mStringList.addAll(strList);
        mDialog = new BottomSheetDialog(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_dialog_recycler_view, null);

        TextView tvTitle = dialogView.findViewById(R.id.title);
        // A null or empty title leaves the title view with the visibility its layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }


        recyclerView = dialogView.findViewById(R.id.bottom_sheet_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));//添加分隔线
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new MyStringAdapter(context, R.layout.view_simple_item_view, mStringList);
        recyclerView.setAdapter(mAdapter);

        mDialog.setContentView(dialogView);

        // Runs only once: after the first layout it fixes the list's height to its measured
        // height, capped at half of element [1] of DimenUtil.getScreenSize. If that element is
        // 1920, the cap is 960, so a 1200 px list becomes 960 px and scrolls. The listener then
        // removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mHeight = recyclerView.getHeight();
                if (mHeight > (DimenUtil.getScreenSize(context)[1] / 2)) {
                    mHeight = (DimenUtil.getScreenSize(context)[1] / 2);//手机高度的二分之一
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = mHeight;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // On each show, the Material sheet container is found by its design_bottom_sheet id and
        // put in the collapsed state.
        mDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    /**
     * The caller's list is copied, so later changes to strList do not reach the dialog until show
     * is called again.
     */
    public void show(List<String> strList) {
        mStringList.clear();
        mStringList.addAll(strList);
        mAdapter.notifyDataSetChanged();
        this.show();
    }

    public void show() {
        mDialog.show();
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

    private class MyStringAdapter extends RvBaseAdapter<String> {

        MyStringAdapter(Context context, int layoutId, List<String> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(RvBaseAdapterHelper helper, String item, int pos) {
            helper.getTextView(com.zeninfor.operator.YaskawaPro.R.id.tv_content).setText(item);
            // The position reported is the pos given to convert when this row was bound.
            helper.getView(R.id.rl_simple_item_view_root).setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(pos);
                }
            });

            // The long tap is consumed only when a listener is set. Otherwise, returning false
            // lets the event continue as an ordinary long press.
            helper.getView(R.id.rl_simple_item_view_root).setOnLongClickListener(view -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(pos);
                    return true;
                }
                return false;
            });
        }
    }
}
