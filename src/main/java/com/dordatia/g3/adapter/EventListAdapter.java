/*
 * Feeds a ListView with event rows. The adapter keeps its own copy of the events, and getView
 * fills a reused row from the item at the same index. Each row's views are found once, kept in a
 * ViewHolder stored as the row's tag, and reused when the ListView recycles the row. Description
 * and content text follow the app's language.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.g3.bean.site.SiteEventListBean;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {

    private Context mContext;

    private List<SiteEventListBean.DateInfo> mData = new ArrayList<>();

    /**
     * The list is copied into the adapter's own ArrayList, so later changes to the caller's list
     * don't show until notifyDataSetChanged is called with it. A null list throws from addAll.
     */
    public EventListAdapter(Context context,List<SiteEventListBean.DateInfo> list) {
        mContext = context;
        mData.clear();
        mData.addAll(list);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder item = null;

        // A null convertView means the ListView has no row to reuse. The row is inflated and its
        // holder attached as the tag, which the else branch reads back on later passes.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_event,parent,false);
            item = new ViewHolder(convertView);
            convertView.setTag(item);

        } else {
            item = (ViewHolder)convertView.getTag();
        }

        SiteEventListBean.DateInfo info = mData.get(position);
        item.errorTypeTv.setText(info.getErrorType());

        // With no Chinese description, the default one is shown in any language. Otherwise the
        // language decides.
        if (info.getDescriptionZh() == null || info.getDescriptionZh().isEmpty()) {
            item.descriptionTv.setText(info.getDescription());
        } else {
            item.descriptionTv.setText(CommonUtil.languageIsChinese() ? info.getDescriptionZh():info.getDescription());
        }
        item.gatewayIdTv.setText(info.getGatewayId());
        // If the id is numeric, a bare int passed to setText would be read as a string resource
        // id, so it is turned into text first.
        item.modbusIdTv.setText(String.valueOf(info.getModbusId()));
        item.timeTv.setText(info.getActionDateFormat());
        item.contentValueTv.setText(CommonUtil.languageIsChinese() ? info.getContentZh() : info.getContent());
        return convertView;
    }

    /**
     * Replaces the whole copy. An empty list clears the rows, and a null list throws before
     * anything is cleared.
     */
    public void notifyDataSetChanged(List<SiteEventListBean.DateInfo> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled and cleared by EventListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder{
        @BindView(R.id.errorTypeTv)
        TextView errorTypeTv;

        @BindView(R.id.descriptionTv)
        TextView descriptionTv;

        @BindView(R.id.gatewayIdTv)
        TextView gatewayIdTv;

        @BindView(R.id.modbusIdTv)
        TextView modbusIdTv;

        @BindView(R.id.timeTv)
        TextView timeTv;

        @BindView(R.id.contentValueTv)
        TextView contentValueTv;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

}
