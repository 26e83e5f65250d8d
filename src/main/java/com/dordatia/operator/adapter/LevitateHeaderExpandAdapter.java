/*
 * Shows two fixed groups, gateway and inverter, in an expandable list. Each comes from its own
 * list of KeyEntry, where the entry at index 0 is the group row and every later entry is a child
 * row. The adapter also serves the list view's floating header. getHeaderState tells the view
 * whether to hide, show or push up the header, and configureHeader fills it from the same index-0
 * entry that getGroupView uses. setListView has to be called before getHeaderState is asked about
 * a group row, because that branch reads the group's expansion state from the list view. Both
 * lists are copied into the adapter's own lists on construction and on each refresh.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.KeyEntry;
import com.dordatia.operator.ui.widget.LevitateHeaderExpandListView;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class LevitateHeaderExpandAdapter extends BaseExpandableListAdapter implements LevitateHeaderExpandListView.HeaderAdapter {

    private Context mContext;
    /**
     * Adapter-owned copies of the caller's lists. Index 0 is the group entry and indexes 1 and up
     * are its children, so each list must hold at least one entry.
     */
    private List<KeyEntry> mGateway=new ArrayList<>();
    private List<KeyEntry> mInverter=new ArrayList<>();

    /**
     * Read only by getHeaderState. It stays null until setListView is called.
     */
    private LevitateHeaderExpandListView listView;

    public LevitateHeaderExpandAdapter(Context context,List<KeyEntry> gateway,List<KeyEntry> inverter){
        mContext=context;
        mGateway.clear();
        mInverter.clear();
        mGateway.addAll(gateway);
        mInverter.addAll(inverter);
    }


    public void setListView(LevitateHeaderExpandListView listView) {
        this.listView = listView;
    }


    @Override
    public int getGroupCount() {
        // The group count is fixed: position 0 is the gateway list and position 1 is the inverter
        // list.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        switch (groupPosition){
            case 0:
                // One is subtracted because index 0 is the group row. For example, a gateway list
                // of 5 entries gives 4 children.
                return mGateway.size()-1;
            case 1:
                return mInverter.size()-1;
        }
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        switch (groupPosition){
            case 0:
                return mGateway.get(0);
            case 1:
                return mInverter.get(0);
        }
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        switch (groupPosition){
            case 0:
                // Child positions are shifted by one past the group entry, so child 0 of the
                // inverter group is mInverter.get(1).
                return mGateway.get(childPosition+1);
            case 1:
                return mInverter.get(childPosition+1);
        }
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quick_check_item, parent, false);
        }
        // Group rows share the quick_check_item layout with child rows, and this grey background
        // is what sets them apart.
        convertView.setBackgroundColor(Color.parseColor("#d0d0d0"));
        MyTextView key = convertView.findViewById(R.id.key_tv);
        MyTextView value =convertView.findViewById(R.id.value_tv);
        KeyEntry entry=null;
        switch (groupPosition){
            case 0:
                entry=mGateway.get(0);
                break;
            case 1:
                entry=mInverter.get(0);
                break;
        }
       key.setText(entry.getName());
       value.setText(entry.getValue());
       // getValueColor returns a color resource id, which is resolved through the context's
       // resources here.
       value.setTextColor(mContext.getResources().getColor(entry.getValueColor()));
       // The tag carries the displayed entry so that code holding only the row view can get back
       // to its KeyEntry.
       convertView.setTag(entry);
       return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quick_check_item, parent, false);
        }
        MyTextView key = convertView.findViewById(R.id.key_tv);
        MyTextView value =convertView.findViewById(R.id.value_tv);
        View divider=convertView.findViewById(R.id.view_divider);
        View lastItem=convertView.findViewById(R.id.view_child);
        // Every child row hides the divider and shows view_child, unlike the group row, which
        // leaves both as inflated.
        divider.setVisibility(View.GONE);
        lastItem.setVisibility(View.VISIBLE);
        KeyEntry entry=null;
        switch (groupPosition){
            case 0:
                entry=mGateway.get(childPosition+1);
                break;
            case 1:
                entry=mInverter.get(childPosition+1);
                break;
        }
        // Both branches set the arrow's visibility so a recycled row doesn't keep a previous row's
        // arrow. An expanded entry gets a green down chevron, and a collapsed one gets a gray
        // right chevron.
        if (entry.isShowArrow()){
            MyTextView right =convertView.findViewById(R.id.tv_right_arrow);
            right.setVisibility(View.VISIBLE);
            if (entry.isExpand()){
                right.setText(mContext.getString(R.string.fa_chevron_down));
                right.setTextColor(mContext.getResources().getColor(R.color.green));

            }else{
                right.setText(mContext.getString(R.string.fa_chevron_right));
                right.setTextColor(mContext.getResources().getColor(R.color.gray_a0));
            }
        }else{
            MyTextView right =convertView.findViewById(R.id.tv_right_arrow);
            right.setVisibility(View.GONE);
        }
        key.setText(entry.getName());
        value.setText(entry.getValue());
        value.setTextColor(mContext.getResources().getColor(entry.getValueColor()));

        // Only the last child shows the bottom margin view. With 4 children, position 3 shows it
        // and positions 0 to 2 hide it.
        if (childPosition==getChildrenCount(groupPosition)-1){
            convertView.findViewById(R.id.view_marginBottom).setVisibility(View.VISIBLE);
        }else {
            convertView.findViewById(R.id.view_marginBottom).setVisibility(View.GONE);
        }
        convertView.setTag(entry);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        int childCount = getChildrenCount(groupPosition);
        // 2: header pushed up by the last child, 1: header visible, 0: header hidden
        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1) {
            if (!listView.isGroupExpanded(groupPosition)) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        // Fills the header exactly as getGroupView fills a group row, so the floating header
        // matches the row it stands in for.
        header.setBackgroundColor(Color.parseColor("#d0d0d0"));
        MyTextView key = header.findViewById(R.id.key_tv);
        MyTextView value =header.findViewById(R.id.value_tv);
        KeyEntry entry=null;
        switch (groupPosition){
            case 0:
                entry=mGateway.get(0);
                break;
            case 1:
                entry=mInverter.get(0);
                break;
        }
        key.setText(entry.getName());
        value.setText(entry.getValue());
        value.setTextColor(mContext.getResources().getColor(entry.getValueColor()));
        header.setTag(entry);
    }

    /**
     * Replaces both lists and redraws. Expansion and header state are kept by the list view, not
     * reset here.
     */
    public void notifyDataSetChanged(List<KeyEntry> gateway,List<KeyEntry> inverter){
        mGateway.clear();
        mInverter.clear();
        mGateway.addAll(gateway);
        mInverter.addAll(inverter);
        notifyDataSetChanged();

    }


}
