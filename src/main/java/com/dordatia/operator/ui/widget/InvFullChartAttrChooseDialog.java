/*
 * Shows a dialog for choosing which chart attributes are displayed, with an "available" grid and a
 * "selected" grid; tapping an item in one grid moves it to the other. The constructor wraps each
 * InvChartAttr with its index, puts a fixed "Power" entry first in the selected list, adds the
 * indices flagged true in shownMap, and removes those from the available list. showMyDialog
 * snapshots both lists on its first call and restores them from the snapshot on later calls. OK
 * overwrites the snapshot and reports the selection, so moves made before a cancel are discarded
 * the next time the dialog is shown.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.SelectedAttr;
import com.dordatia.operator.ui.widget.recyclerview.GridSpacingItemDecoration;
import com.j1adong.library.ui.recyclerview.RvBaseAdapter;
import com.j1adong.library.ui.recyclerview.RvBaseAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InvFullChartAttrChooseDialog {
    private Dialog mDialog = null;
    private Context mContext = null;
    private OkOnClickListener mOkListener = null;
    private RecyclerView mAvailableView;
    private RecyclerView mSelectedView;
    private AvailableAdapter mAvailableAdapter;
    private SelectedAdapter mSelectedAdapter;
    private MyTextView mOkTv;
    private MyTextView mCancelTv;

    /**
     * Working lists that the two grids display and edit while the dialog is open; each
     * SelectedAttr keeps its index in the constructor's attrs list as its position.
     */
    private List<SelectedAttr> mAvailableAttrs = new ArrayList<>();
    private List<SelectedAttr> mSelectedAttrs = new ArrayList<>();

    /**
     * Snapshots of the last confirmed state; they stay null until the first showMyDialog call
     * creates them.
     */
    private List<SelectedAttr> mNextShownAvailableAttrs = null;
    private List<SelectedAttr> mNextShownSelectedAttrs = null;

    /**
     * Every key in shownMap whose value is true must be a valid index into attrs, because it is
     * passed straight to attrs.get.
     */
    public InvFullChartAttrChooseDialog(Context context, List<InvChartAttr> attrs, HashMap<Integer, Boolean> shownMap) {
        mAvailableAttrs.clear();
        for (int j = 0; j < attrs.size(); j++) {
            SelectedAttr selectedAttr = new SelectedAttr();
            selectedAttr.setIca(attrs.get(j));
            selectedAttr.setPosition(j);
            mAvailableAttrs.add(selectedAttr);
        }
        mSelectedAttrs.clear();
        /* 先缺省加个power显示 */
        SelectedAttr defaultSelectedAttr = new SelectedAttr();
        InvChartAttr defaultAttr = new InvChartAttr();
        defaultAttr.setName("Power");
        defaultSelectedAttr.setIca(defaultAttr);
        // Position -1 matches no index in attrs, so the default Power entry is never removed from
        // the available list below, and it stays at index 0 of the selected list.
        defaultSelectedAttr.setPosition(-1);
        mSelectedAttrs.add(defaultSelectedAttr);

        if (null != shownMap) {
            for (Integer integer : shownMap.keySet()) {
                if (shownMap.get(integer)) {
                    InvChartAttr attr = attrs.get(integer);
                    SelectedAttr selectedAttr = new SelectedAttr();
                    selectedAttr.setIca(attr);
                    selectedAttr.setPosition(integer);
                    mSelectedAttrs.add(selectedAttr);
                }
            }
        }

        // Removes every available entry whose position is already in the selected list, so an
        // attribute appears in only one grid; for example, with three attrs and shownMap {1=true},
        // available ends as positions 0 and 2 and selected as -1 and 1.
        Iterator<SelectedAttr> iterator = mAvailableAttrs.iterator();
        while (iterator.hasNext()) {
            SelectedAttr attr = iterator.next();
            int position = attr.getPosition();
            for (int j = 0; j < mSelectedAttrs.size(); j++) {
                if (mSelectedAttrs.get(j).getPosition() == position) {
                    iterator.remove();
                    break;
                }
            }
        }

        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.fn_dialog_bg);
        mDialog.setContentView(R.layout.inv_full_chart_attr_choose_dialog_layout);

        // mOkTv is always null at this point, so the views are looked up and the grids are built
        // once, after setContentView has inflated the layout they come from.
        if (null == mOkTv) {
            mOkTv = getDialogView().findViewById(R.id.ok_tv);
            mCancelTv = getDialogView().findViewById(R.id.cancel_tv);
            initRecycleViews();
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOkListener) {
                    mOkListener.onCancel();
                }

                closeDialog();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The snapshot lists are created by showMyDialog, so OK depends on the dialog
                // having been shown through that method first; copying here makes the current
                // arrangement the one restored on the next show.
                mNextShownAvailableAttrs.clear();
                mNextShownAvailableAttrs.addAll(mAvailableAttrs);

                mNextShownSelectedAttrs.clear();
                mNextShownSelectedAttrs.addAll(mSelectedAttrs);

                if (null != mOkListener) {
                    // The listener receives the working mSelectedAttrs list rather than the
                    // snapshot copy, with Power first.
                    mOkListener.onClick(mSelectedAttrs);
                }

                closeDialog();
            }
        });
    }

    public void setOnOkClickListener(OkOnClickListener listener) {
        mOkListener = listener;
    }

    /**
     * Both grids use eight columns with the same spacing, and each adapter is built on one of the
     * working lists.
     */
    private void initRecycleViews() {
        mAvailableView = getDialogView().findViewById(R.id.available_attr_list_view);
        mAvailableView.addItemDecoration(new GridSpacingItemDecoration(8,
                20, false));
        mAvailableView.setLayoutManager(new GridLayoutManager(mContext, 8));
        mAvailableView.setItemAnimator(new DefaultItemAnimator());
        mAvailableAdapter = new AvailableAdapter(mContext, R.layout.item_inv_full_chart_available,
                mAvailableAttrs);
        mAvailableView.setAdapter(mAvailableAdapter);
        mSelectedView = getDialogView().findViewById(R.id.selected_attr_list_view);
        mSelectedView.addItemDecoration(new GridSpacingItemDecoration(8,
                20, false));
        mSelectedView.setLayoutManager(new GridLayoutManager(mContext, 8));
        mSelectedView.setItemAnimator(new DefaultItemAnimator());
        mSelectedAdapter = new SelectedAdapter(mContext, R.layout.item_inv_full_chart_selected,
                mSelectedAttrs);
        mSelectedView.setAdapter(mSelectedAdapter);
    }

    /**
     * 设置确定按钮的文本
     *
     * @param text
     */
    public void setOkText(String text) {
        // Only works after the constructor has looked up mOkTv.
        mOkTv.setText(text);
    }

    /**
     * 获取Dialog的根视图
     *
     * @return Dialog的根视图
     */
    public View getDialogView() {
        // Returns the window's decor view, so findViewById on it searches the whole dialog
        // content.
        if (null != mDialog) {
            return mDialog.getWindow().getDecorView();
        }
        return null;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    // 显示dialog
    public void showMyDialog() {
        // The first call records the constructor's lists as the confirmed state; later calls undo
        // any moves that were made and then cancelled by resetting the working lists from the
        // snapshot and refreshing each grid.
        if (null == mNextShownAvailableAttrs) {
            mNextShownAvailableAttrs = new ArrayList<>();
            mNextShownAvailableAttrs.addAll(mAvailableAttrs);
        } else if (mAvailableAdapter != null) {
            mAvailableAttrs.clear();
            mAvailableAttrs.addAll(mNextShownAvailableAttrs);
            mAvailableAdapter.notifyDataChanged(mAvailableAttrs);
        }

        if (null == mNextShownSelectedAttrs) {
            mNextShownSelectedAttrs = new ArrayList<>();
            mNextShownSelectedAttrs.addAll(mSelectedAttrs);
        } else if (mSelectedAdapter != null) {
            mSelectedAttrs.clear();
            mSelectedAttrs.addAll(mNextShownSelectedAttrs);
            mSelectedAdapter.notifyDataChanged(mSelectedAttrs);
        }

        if (null != mDialog) {
            mDialog.show();
        }
    }

    /**
     * 关闭Dialog
     */
    public void closeDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     */
    public void setCancelAble(boolean cancelable) {
        // Only controls back-key and outside-touch dismissal handled by Dialog itself; the cancel
        // button closes the dialog in either case.
        mDialog.setCancelable(cancelable);
    }

    // 确定按钮点击回调接口
    public interface OkOnClickListener {
        public void onClick(List<SelectedAttr> selectedAttrs);

        public void onCancel();
    }

    public class AvailableAdapter extends RvBaseAdapter<SelectedAttr> {

        public AvailableAdapter(Context context, int layoutResId, List<SelectedAttr> list) {
            super(context, layoutResId, list);
        }

        @Override
        protected void convert(RvBaseAdapterHelper helper, SelectedAttr attr, final int position) {
            final MyTextView itemTv = (MyTextView) helper.getView(R.id.item_tv);
            itemTv.setTag(attr);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attribute is read from the view's tag, which is set on each bind, so a
                    // recycled view moves the item it currently shows.
                    SelectedAttr selectedAttr = (SelectedAttr) itemTv.getTag();

                    mSelectedAdapter.getList().add(selectedAttr);
                    mSelectedAdapter.notifyDataSetChanged();

                    Iterator<SelectedAttr> iterator = getList().iterator();
                    while (iterator.hasNext()) {
                        SelectedAttr attr = iterator.next();
                        if (selectedAttr.getPosition() == attr.getPosition()) {
                            iterator.remove();
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            String name = attr.getIca().getName();
            // Falls back to the attribute's field when its name is null or empty.
            itemTv.setText(TextUtils.isEmpty(name) ? attr.getIca().getField() : name);
        }
    }

    public class SelectedAdapter extends RvBaseAdapter<SelectedAttr> {
        private ColorStateList mDefaultTextColors;
        private Drawable.ConstantState mDefaultBackground;

        public SelectedAdapter(Context context, int layoutResId, List<SelectedAttr> list) {
            super(context, layoutResId, list);
        }

        @Override
        protected void convert(RvBaseAdapterHelper helper, SelectedAttr attr, final int position) {
            final MyTextView itemTv = (MyTextView) helper.getView(R.id.item_tv);
            // The first view bound records the layout's own text colours and background, so rows
            // reused from the highlighted first slot can be restored to the normal look.
            if (null == mDefaultTextColors) {
                mDefaultTextColors = itemTv.getTextColors();
                Drawable background = itemTv.getBackground();
                mDefaultBackground = null == background ? null : background.getConstantState();
            }
            // Slot 0 holds the Power entry, shown in orange on a transparent background.
            if (position == 0) {
                itemTv.setBackgroundColor(Color.TRANSPARENT);
                itemTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                // A new drawable from the cached constant state gives each row its own background
                // instance instead of one drawable shared by several views.
                itemTv.setBackgroundDrawable(null == mDefaultBackground ? null : mDefaultBackground.newDrawable());
                itemTv.setTextColor(mDefaultTextColors);
            }
            itemTv.setTag(attr);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first slot cannot be moved back, so Power always stays selected; the
                    // other items are appended only at the end, so nothing else ever takes slot 0.
                    if (position == 0) return;

                    SelectedAttr selectedAttr = (SelectedAttr) itemTv.getTag();
                    // The item goes to the end of the available grid, not back to its original
                    // index.
                    mAvailableAdapter.getList().add(selectedAttr);
                    mAvailableAdapter.notifyDataSetChanged();

                    Iterator<SelectedAttr> iterator = getList().iterator();
                    while (iterator.hasNext()) {
                        SelectedAttr attr = iterator.next();
                        if (selectedAttr.getPosition() == attr.getPosition()) {
                            iterator.remove();
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            String name = attr.getIca().getName();
            itemTv.setText(TextUtils.isEmpty(name) ? attr.getIca().getField() : name);
        }

    }
}
