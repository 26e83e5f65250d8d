/*
 * Displays a HistoryGatewayItem as one multi-line text block. The row is inflated from
 * item_history_gateway_item. onBindViewHolder joins the site name, agent model, agent id and
 * update time into labelled lines in mTvContent, passing the time through
 * CommonUtil.formatTimeUtil first.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryGatewayItemViewBinder extends ItemViewBinder<HistoryGatewayItem, HistoryGatewayItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history_gateway_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryGatewayItem item) {
        String siteName = item.getSiteName();
        String agentModel = item.getAgentModel();
        String id = item.getAgentId();
        String time  = item.getUpdatedAt();
        // Produces four lines, for example "Site Name : X", "agentModel : M", "agentId : 7" and
        // then "updatedAt : " followed by the formatted time. A null field prints as null, and how
        // an empty time appears depends on formatTimeUtil.
        String content = "Site Name : " + siteName + "\n" + "agentModel : " + agentModel + "\nagentId : " + id
                + "\nupdatedAt : " + CommonUtil.formatTimeUtil(time);
        holder.mTvContent.setText(content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
