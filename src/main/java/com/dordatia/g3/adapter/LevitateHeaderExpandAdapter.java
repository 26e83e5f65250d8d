/*
 * Feeds a two-group expandable list: group 0 shows the gateway entries and group 1 the inverter
 * entries. In each list, element 0 is the group row and the remaining elements are its children,
 * so child j is read from index j + 1. The same header entries fill the group rows and the
 * floating header of the pinned-header list view. Its getHeaderState consults the list view set
 * through setListView, so setListView must be called before the widget asks for header states.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dordatia.g3.bean.KeyEntry;
import com.dordatia.operator.ui.widget.LevitateHeaderExpandListView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class LevitateHeaderExpandAdapter extends BaseExpandableListAdapter implements LevitateHeaderExpandListView.HeaderAdapter {

    private Context mContext;
    /**
     * Entry 0 of each list is the group header and the rest are children; the view methods,
     * getGroup and getChild all read these two lists.
     */
    private List<KeyEntry> mGateway = new ArrayList<>();
    private List<KeyEntry> mInverter = new ArrayList<>();
    private LevitateHeaderExpandListView listView;
    public LevitateHeaderExpandAdapter(Context context, List<KeyEntry> gateways, List<KeyEntry> inverters){
        this.mContext = context;
        mGateway.clear();
        mInverter.clear();
        // The entries are copied into the adapter's own lists, so later changes to the caller's
        // lists appear only after notifyDataSetChanged(lists) is called.
        mGateway.addAll(gateways);
        mInverter.addAll(inverters);
    }

    /**
     * Kept for getHeaderState, which asks this view whether a group is expanded.
     */
    public void setListView(LevitateHeaderExpandListView listView){
        this.listView = listView;
    }

    @Override
    public int getChildrenCount(int i) {
        int childCount = 0;
        // the first entry of each list is the group header
        switch (i) {
            case 0:
                childCount = mGateway.size();
                // Drops the header entry from the count; for example, a gateway list of 5 entries
                // gives 4 children, and a list holding only the header gives 0.
                return childCount - 1;
            case 1:
                childCount = mInverter.size();
                return childCount - 1;
        }

        return i;
    }

    @Override
    public Object getGroup(int i) {
        switch (i) {
            case 0:
                return mGateway.get(0);
            case 1:
                return mInverter.get(0);
        }
        return i;
    }

    @Override
    public Object getChild(int i, int j) {
        switch (i) {
            case 0:
                // Shifts by one to skip the header entry; for example, child 0 of group 1 is
                // mInverter.get(1).
                return mGateway.get(j + 1);
            case 1:
                return mInverter.get(j + 1);
        }
        return j;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Group and child rows inflate the same layout, and a recycled view is reused when one
            // is passed in.
            view = LayoutInflater.from(mContext).inflate(R.layout.quick_check_item, viewGroup,false);
        }
        // The grey background marks group rows, and configureHeader uses the same colour so the
        // pinned header looks like the group row it covers.
        view.setBackgroundColor(Color.parseColor("#d0d0d0"));
        MyTextView tvKey = view.findViewById(R.id.key_tv);
        MyTextView tvValue = view.findViewById(R.id.value_tv);
        KeyEntry keyEntry = null;
        switch (i) {
            case 0:
                keyEntry = mGateway.get(0);
                break;
            case 1:
                keyEntry = mInverter.get(0);
                break;
        }
        tvKey.setText(keyEntry.getKey());
        tvValue.setText(keyEntry.getValue());
        tvValue.setTextColor(mContext.getResources().getColor(keyEntry.getValueColor()));
        view.setTag(keyEntry);
        return view;
    }

    @Override
    public View getChildView(int i, int j, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.quick_check_item, viewGroup, false);
        }
        MyTextView tvKey = view.findViewById(R.id.key_tv);
        MyTextView tvValue = view.findViewById(R.id.value_tv);
        View divide = view.findViewById(R.id.view_divider);
        View child = view.findViewById(R.id.view_child);
        // Child rows hide the divider and show the child view, and both visibilities are set on
        // every call.
        divide.setVisibility(View.GONE);
        child.setVisibility(View.VISIBLE);
        KeyEntry keyEntry = null;
        switch (i) {
            case 0:
                keyEntry = mGateway.get(j + 1);
                break;
            case 1:
                keyEntry = mInverter.get(j + 1);
                break;
        }
        // Only flagged entries show an arrow: a green down chevron when isExpand is true,
        // otherwise a grey right chevron. Other entries hide it so a recycled row does not keep an
        // old arrow.
        if (keyEntry.isShowArrow()){
            MyTextView is_hist_data = view.findViewById(R.id.tv_right_arrow);
            is_hist_data.setVisibility(View.VISIBLE);
            if (keyEntry.isExpand()){
                is_hist_data.setText(mContext.getString(R.string.fa_chevron_down));
                is_hist_data.setTextColor(mContext.getResources().getColor(com.kcode.bottomlib.R.color.green));
            }else{
                is_hist_data.setText(mContext.getString(R.string.fa_chevron_right));
                is_hist_data.setTextColor(mContext.getResources().getColor(R.color.gray_a0));
            }
        }else{
            MyTextView is_hist_data = view.findViewById(R.id.tv_right_arrow);
            is_hist_data.setVisibility(View.GONE);
        }
        tvKey.setText(keyEntry.getKey());
        tvValue.setText(keyEntry.getValue());
        tvValue.setTextColor(mContext.getResources().getColor(keyEntry.getValueColor()));
        // Only the last child shows the bottom margin view; with 3 children, j = 2 shows it and j
        // = 0 or 1 hides it.
        int childcount = getChildrenCount(i);
        if (j == childcount - 1) {
            view.findViewById(R.id.view_marginBottom).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.view_marginBottom).setVisibility(View.GONE);
        }
        view.setTag(keyEntry);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    public void notifyDataSetChanged(List<KeyEntry> gateways, List<KeyEntry> inverters){
        mGateway.clear();
        mInverter.clear();
        mGateway.addAll(gateways);
        mInverter.addAll(inverters);
        // Replaces both lists with the new entries, then redraws the list through the base
        // adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // There are always exactly two groups, gateway and inverter, whatever the list contents.
        return 2;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Returns 2 when childPosition is the last child of the group, 0 when childPosition is -1
        // and the group is collapsed, and 1 otherwise.
        final int childCount = getChildrenCount(groupPosition);
        // For example, in a group with 3 children, childPosition 2 is the last child and gives
        // state 2.
        if (childPosition == childCount - 1) {
            return 2;
        }
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha){
        // Fills the floating header with the same key, value, value colour and tag as getGroupView
        // uses for that group's row.
        header.setBackgroundColor(Color.parseColor("#d0d0d0"));
        MyTextView tvKey = header.findViewById(R.id.key_tv);
        MyTextView tvValue = header.findViewById(R.id.value_tv);
        KeyEntry keyEntry = null;
        switch (groupPosition) {
            case 0:
                keyEntry = mGateway.get(0);
                break;
            case 1:
                keyEntry = mInverter.get(0);
                break;
        }
        tvKey.setText(keyEntry.getKey());
        tvValue.setText(keyEntry.getValue());
        tvValue.setTextColor(mContext.getResources().getColor(keyEntry.getValueColor()));
        header.setTag(keyEntry);
    }
}
