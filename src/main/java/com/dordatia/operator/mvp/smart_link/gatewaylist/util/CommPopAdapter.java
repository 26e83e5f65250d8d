/*
 * Feeds a list of strings to an Android list view, one text row per string. Row views are reused
 * through a holder stored in each row's tag.
 */
package com.dordatia.operator.mvp.smart_link.gatewaylist.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatia.operator.R;

import java.util.ArrayList;
import java.util.List;

public class CommPopAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list object, so getCount() needs
     * that argument to be non-null.
     */
    private List<String> mDatas = new ArrayList<String>();
    private LayoutInflater mInflater;

    public CommPopAdapter(Context context, List<String> datas) {
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and given a new holder only when no recycled view is offered; a
        // recycled view already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.common_popup_list_item, null);
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.tv_common_listpop_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so a reused row always shows the text for its
        // current position.
        holder.mTitleTv.setText(mDatas.get(position));
        return convertView;
    }

    public class ViewHolder {
        TextView mTitleTv;
    }
}
