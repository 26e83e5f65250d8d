/*
 * Expandable list with one group per agent (gateway) whose children are its devices. At most one
 * child is marked, and it is identified by a (group, child) pair. setChildSelected toggles that
 * mark and redraws, and the two getters expose the pair. notifyDataChanged replaces the agents
 * without redrawing, so the views change only once notifyDataSetChanged runs. Group labels fall
 * back to a shortened id, and child labels fall back to the module id.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.DiagramInfo;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class SiteFullChartDevicesAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<DiagramInfo.DataResultBean.AgentListBean> mAgentList = new ArrayList<>();

    private int mSelectedPosition = -1;

    /**
     * Together with mSelectedPosition this forms the selection pair; both start at -1.
     */
    private int mGroupSelectPosition = -1;

    public SiteFullChartDevicesAdapter(Context context, List<DiagramInfo.DataResultBean.AgentListBean> list) {
        mContext = context;
        mAgentList.clear();
        mAgentList.addAll(list);
    }

    /**
     * Unlike setChildSelected, this does not call notifyDataSetChanged, and the old selection pair
     * is kept even if the positions now point elsewhere.
     */
    public void notifyDataChanged(List<DiagramInfo.DataResultBean.AgentListBean> list) {
        mAgentList.clear();
        mAgentList.addAll(list);
    }

    /**
     * Example: selecting (0, 2) marks that child; selecting (0, 2) again sets the child to -1 and
     * leaves the group at 0, so nothing is marked; a third call marks it again.
     */
    public void setChildSelected(int groupPosition, int childPosition) {
        // selecting the same child again clears the selection
        if (mSelectedPosition == childPosition && mGroupSelectPosition == groupPosition) {
            mSelectedPosition = -1;
        } else {
            // Selecting a different child moves the mark, so only one child across all groups is
            // ever marked.
            mGroupSelectPosition = groupPosition;
            mSelectedPosition = childPosition;
        }
        notifyDataSetChanged();
    }

    /**
     * After a toggle-off, the group keeps its last value, so a child position of -1 is what
     * signals no selection.
     */
    public int getGroupSelectPosition() {
        return mGroupSelectPosition;
    }

    public int getChildSelectPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getGroupCount() {
        return mAgentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null device list counts as zero children rather than failing.
        List<DiagramInfo.DataResultBean.AgentListBean.DeviceListBean> deviceList = mAgentList.get(groupPosition).getDeviceList();
        if (null == deviceList) {
            return 0;
        } else {
            return deviceList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAgentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<DiagramInfo.DataResultBean.AgentListBean.DeviceListBean> deviceList = mAgentList.get(groupPosition).getDeviceList();
        if (null != deviceList) {
            // Returns null without a device list; getChildView is only asked for children that
            // getChildrenCount reports, so it does not see this null.
            return deviceList.get(childPosition);
        } else {
            return null;
        }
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
        // Ids are positions and change when the agent list is replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View viewGroup;
        if (convertView == null) {
            viewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_site_full_chart_gateway_group, parent, false);
        } else {
            viewGroup = convertView;
        }
        DiagramInfo.DataResultBean.AgentListBean agentListBean = (DiagramInfo.DataResultBean.AgentListBean) getGroup(groupPosition);
        MyTextView gatewayNameTv = ViewHolder.get(viewGroup, R.id.gateway_name_tv);
        String name = agentListBean.getName();
        // An empty or null gateway name falls back to a shortened form of the agent id.
        if (TextUtils.isEmpty(name)) {
            name = CommonUtil.getLessDeviceId(agentListBean.getId());
        }
        gatewayNameTv.setText(name);
        return viewGroup;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View viewGroup;
        if (convertView == null) {
            viewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_site_full_chart_device_inv, parent, false);
        } else {
            viewGroup = convertView;
        }

        DiagramInfo.DataResultBean.AgentListBean.DeviceListBean deviceListBean = (DiagramInfo.DataResultBean.AgentListBean.DeviceListBean) getChild(groupPosition, childPosition);
        MyTextView invStatusIconTv = ViewHolder.get(viewGroup, R.id.inv_status_icon_tv);
        // Both positions must match, because the same child index appears in every group.
        if ((mSelectedPosition == childPosition) && (mGroupSelectPosition == groupPosition)) {
            invStatusIconTv.setVisibility(View.VISIBLE);
        } else {
            invStatusIconTv.setVisibility(View.INVISIBLE);
        }

        MyTextView invInfoTv = ViewHolder.get(viewGroup, R.id.inv_info_tv);
        String deviceType = deviceListBean.getDeviceType();
        String modName = deviceListBean.getName();
        String modId = String.valueOf(deviceListBean.getModId());
        // Example: type "INV", empty name and module id 3 give "INV : 3 : 3".
        if (TextUtils.isEmpty(modName)) {
            modName = modId;
        }
        invInfoTv.setText(deviceType + " : " + modName + " : " + modId);

        return viewGroup;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, which lets setChildSelected be driven from child clicks.
        return true;
    }

}
