/*
 * Shows each CloneGatewayItem as a two-line description with a separate clone control. Rows are
 * inflated from item_clone_gateway_item, and the holder binds the text and clone views. Each bind
 * fills the text and wires the clone view to report the row's position to the MyOnClickListener
 * passed to the constructor.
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
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class CloneGatewayItemViewBinder extends ItemViewBinder<CloneGatewayItem, CloneGatewayItemViewBinder.ViewHolder> {

    MyOnClickListener myOnClickListener;

    public CloneGatewayItemViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_clone_gateway_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CloneGatewayItem item) {
        String siteName = item.getSiteName();
        String agentName = item.getAgentName();
        String agentSn = item.getSn();
        // Example: site North, agent A1 and sn 123 give "Site : North" and then "A1 : 123" on the
        // next line.
        String content = "Site : " + siteName + "\n" + agentName + " : " + agentSn;
        holder.mTvContent.setText(content);
        // Only the clone view is clickable. The callback receives only the position, not the item,
        // and a null listener ignores the click.
        holder.mTvClone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(getPosition(holder));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_clone)
        MyTextView mTvClone;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
