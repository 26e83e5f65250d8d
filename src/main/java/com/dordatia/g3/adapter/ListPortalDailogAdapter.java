/*
 * Shows the entries of the portal_list string array as plain text rows in a list dialog, one row
 * per position.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatia.operator.R;

public class ListPortalDailogAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mData;

    public ListPortalDailogAdapter(Context mContext) {
        this.mContext = mContext;
        mData = mContext.getResources().getStringArray(R.array.portal_list);
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so only the first two array entries are ever requested.
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return mData[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is passed in; only its text is replaced.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_dialog_item, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.list_item_text);
        textView.setText(mData[i]);
        return view;
    }

}
