/*
 * Backs an expandable list in which each gateway is a group and its inverter devices are the
 * children. Group rows show the gateway's model and application version, its serial, a status icon
 * and an expand arrow. A gateway with status 0 opens the gateway settings when its icon is tapped.
 * Child rows show an inverter's model, Modbus id and serial, a status colour, and an event icon
 * that opens the event screen when the device has events. Both kinds of row find their child views
 * through ViewHolder.get, which caches them in the row's tag.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.ui.activity.DeviceListActivity;
import com.dordatia.g3.ui.activity.EventActivity;
import com.dordatia.g3.ui.activity.GatewaySettingActivity;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailDevicesAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own copy of the gateways. Group positions index into it.
     */
    private List<SiteGatewayBean> mGatewayList = new ArrayList<>();
    private Context mContext;

    public SiteDetailDevicesAdapter(Context context, List<SiteGatewayBean> gatewayBeanList) {
        mContext = context;
        mGatewayList.clear();
        mGatewayList.addAll(gatewayBeanList);
    }


    /**
     * Replaces the contents of the list without notifying observers. The list redraws only when
     * something else asks it to.
     */
    public void notifyDataSetChanged(List<SiteGatewayBean> gatewayBeanList) {
        mGatewayList.clear();
        mGatewayList.addAll(gatewayBeanList);
    }

    @Override
    public int getGroupCount() {
        return mGatewayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A gateway whose device list is null counts as having no children.
        List<SiteGatewayBean.InverterDevice> devices = mGatewayList.get(groupPosition).getDevices();
        return null == devices ? 0 : devices.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGatewayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<SiteGatewayBean.InverterDevice> devices = mGatewayList.get(groupPosition).getDevices();
        // Returns null for a null device list. The list view requests children only below
        // getChildrenCount, which is 0 in that case, so getChildView never receives this null.
        return null == devices ? null : devices.get(childPosition);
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
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_site_detail_gateway_group_g3, parent, false);
            // The layout's colour of the status icon, restored below for statuses other than 0 and 1.
            MyTextView icon = convertView.findViewById(R.id.gateway_status_icon_tv);
            // Stores the status icon's layout colours under a keyed tag. This is separate from the
            // plain tag that ViewHolder.get uses on the row view.
            icon.setTag(R.id.gateway_status_icon_tv, icon.getTextColors());
        }
        final SiteGatewayBean bean = (SiteGatewayBean) getGroup(groupPosition);
        MyTextView gatewayName = ViewHolder.get(convertView, R.id.gateway_name_tv);
        // The title joins the model and the "value" entry of the gateway's application-version map
        // with a slash.
        gatewayName.setText(bean.getModel() + "/" + bean.getAttributes().getApplicationVersion().get("value"));
        MyTextView snTextView = ViewHolder.get(convertView, R.id.gateway_sn_tv);
        snTextView.setText("SN " + bean.getSN());
        MyTextView statusIconView = ViewHolder.get(convertView, R.id.gateway_status_icon_tv);
        // Status 0 is green and opens the gateway settings. Status 1 is grey and other statuses
        // take the layout's colour; neither takes taps, as on a fresh row.
        statusIconView.setOnClickListener(null);
        statusIconView.setClickable(false);
        if (bean.getStatus() == 0) {
            statusIconView.setTextColor(mContext.getResources().getColor(R.color.green));
            statusIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GatewaySettingActivity.class);
                    intent.putExtra("gateway", bean);
                    mContext.startActivity(intent);
                }
            });
        } else if (bean.getStatus() == 1) {
            statusIconView.setTextColor(mContext.getResources().getColor(R.color.grey));
        } else {
            // Puts back the colours saved when the row was inflated, so a recycled row does not
            // keep green or grey.
            statusIconView.setTextColor((ColorStateList) statusIconView.getTag(R.id.gateway_status_icon_tv));
        }

        MyTextView arrowView = ViewHolder.get(convertView, R.id.arrow_tv);
        if (isExpanded) {
            // The arrow points down for an expanded group and right for a collapsed one.
            arrowView.setText(mContext.getString(R.string.arrow_down));
        } else {
            arrowView.setText(mContext.getString(R.string.arrow_right));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_site_detail_device_inv_g3, parent, false);
        }

        final SiteGatewayBean gatewayBean = (SiteGatewayBean) getGroup(groupPosition);
        final SiteGatewayBean.InverterDevice bean = (SiteGatewayBean.InverterDevice) getChild(groupPosition,
                childPosition);

        MyTextView invInfoTV = ViewHolder.get(convertView, R.id.inverter_info_tv);
        invInfoTV.setText(bean.getModel() + ":" + bean.getModbusId());

        MyTextView snTextView = ViewHolder.get(convertView, R.id.inverter_sn);
        snTextView.setText("SN " + bean.getSn());

        MyTextView statusIconView = ViewHolder.get(convertView, R.id.inv_status_icon_tv);
        // A connected device is coloured by its status code. A disconnected device is grey
        // whatever its status.
        if (bean.isConnected()) {
            statusIconView.setTextColor(mContext.getResources().getColor(getColor(bean.getStatus())));
        } else {
            statusIconView.setTextColor(mContext.getResources().getColor(R.color.grey));
        }
        MyTextView eventIconView = ViewHolder.get(convertView, R.id.event_status_icon_tv);
        if (bean.isHasEvent()) {
            eventIconView.setTextColor(mContext.getResources().getColor(R.color.red));
            // A tap passes the device id, the gateway's serial, the Modbus id as text, and the
            // site id. The site id is read by casting the context to DeviceListActivity, so this
            // screen only works when the adapter was given that activity.
            eventIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent(mContext, EventActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("siteid", ((DeviceListActivity) mContext).getSiteId());
                    intent.putExtra("gatewaysn", gatewayBean.getSN());
                    intent.putExtra("modbusid", bean.getModbusId() + "");
                    mContext.startActivity(intent);
                }
            });
        } else {
            eventIconView.setTextColor(mContext.getResources().getColor(R.color.grey));
            // The listener is removed because a recycled row may still carry the one set for a
            // device that had events.
            eventIconView.setOnClickListener(null);
            eventIconView.setClickable(false);
        }
        return convertView;
    }

    /**
     * Returns a colour resource id, which the caller turns into a colour. Status 2 is red, 9 is
     * grey, 4 is orange, and every other code, for example 3 or 0, is green.
     */
    private int getColor(int status) {
        switch (status) {
            case 2:
                return R.color.red;
            case 9:
                return R.color.grey;
            case 4:
                return R.color.orange;
            default:
                return R.color.green;

        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
