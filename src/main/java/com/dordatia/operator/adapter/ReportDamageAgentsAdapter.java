/*
 * Flattens an agent list bean into one list of agent rows, skipping sites whose version is 1. It
 * binds each row to a list item that shows the agent's name, site and serial number, with a check
 * mark on one selected position. The constructor and notifyDataSetChanged(AgentListBean) both
 * rebuild the rows through refreshList before a redraw, while setSelectedPosition only moves the
 * check mark. Positions are indices into the flattened list, so they shift whenever the list is
 * rebuilt.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.AgentListBean;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ReportDamageAgentsAdapter extends BaseAdapter {

    private final String TAG = ReportDamageAgentsAdapter.class.getSimpleName();

    /**
     * One flat row, copied from one agent entry plus the name of its site; agentName holds the
     * entry's alias, not a separate name field.
     */
    public static class AgentInfo {

        String agentName;

        String siteName;

        String agentId;

        String sn;

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    private Context mContext;

    private List<AgentInfo> mAgentsList = new ArrayList<AgentInfo>();

    /**
     * -1 means no row is selected, since no row index is negative.
     */
    private int mSelectedPosition = -1;

    public ReportDamageAgentsAdapter(Context context, AgentListBean listBean) {
        mContext = context;
        refreshList(listBean);
    }

    /**
     * Clears and then refills, so a second call replaces the rows rather than appending. Order is
     * site order, then agent order within each site. Example: site A (version 2, agents a1, a2), B
     * (version 1, b1) and C (version 2, c1) give a1, a2, c1. A null or empty agent list adds
     * nothing; a null site list throws.
     */
    private void refreshList(AgentListBean agentListBean) {
        mAgentsList.clear();
        for (int i = 0; i < agentListBean.getSites().size(); i++) {
            AgentListBean.SitesEntity siteEntity = agentListBean.getSites().get(i);
            // version 1 sites are skipped
            if (1 == siteEntity.getVersion()) {
                continue;
            }
            List<AgentListBean.SitesEntity.AgentListEntity> agents = siteEntity.getAgentList();
            if (agents != null && agents.size() > 0) {
                for (int j = 0; j < agents.size(); j++) {
                    AgentListBean.SitesEntity.AgentListEntity entity = siteEntity.getAgentList().get(j);
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setAgentId(entity.getAgentId());
                    agentInfo.setSn(entity.getSn());
                    agentInfo.setAgentName(entity.getAlias());
                    // The site name is copied onto every agent row, so getView needs no lookup
                    // back into the bean.
                    agentInfo.setSiteName(siteEntity.getName());
                    mAgentsList.add(agentInfo);
                }
            }
        }
    }

    /**
     * No range check is done; an index past the end simply leaves every check mark hidden.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The selection is kept as an index, so after a rebuild it marks whatever agent now sits at
     * that position.
     */
    public void notifyDataSetChanged(AgentListBean listBean) {
        refreshList(listBean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAgentsList.size();
    }

    @Override
    public AgentInfo getItem(int position) {
        return mAgentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across rebuilds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewGroup;
        // Recycled views are reused as they are; every text and the check mark's visibility are
        // set again below, so no stale content from an earlier row remains.
        if (convertView == null) {
            viewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_report_damege, parent, false);
        } else {
            viewGroup = convertView;
        }

        String gatewayName = mAgentsList.get(position).getAgentName();
        MyTextView gateway = ViewHolder.get(viewGroup, R.id.gateway_name_tv);
        gateway.setText("Name: " + gatewayName);

        String siteName = mAgentsList.get(position).getSiteName();
        MyTextView siteNameText = ViewHolder.get(viewGroup, R.id.site_name_tv);
        siteNameText.setText("Site: " + siteName);

        String gatewaySN = mAgentsList.get(position).getSn();
        MyTextView gatewaySNText = ViewHolder.get(viewGroup, R.id.gateway_sn_tv);
        gatewaySNText.setText("SN: " + gatewaySN);

        MyTextView check = ViewHolder.get(viewGroup, R.id.tv_check);
        // INVISIBLE rather than GONE keeps the check mark's space, so rows stay aligned.
        if (position == mSelectedPosition) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        return viewGroup;
    }
}
