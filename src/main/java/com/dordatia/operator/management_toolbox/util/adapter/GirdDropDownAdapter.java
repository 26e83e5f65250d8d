/*
 * Adapter over a list of strings in which one position is marked as checked. setCheckItem stores
 * that position and triggers a redraw, and getView colours each row by comparing its position with
 * it.
 */
package com.dordatia.operator.management_toolbox.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatia.operator.R;

import java.util.List;

/**
 * The choices of one DropDownMenu tab as a list; the checked one is shown in the primary colour.
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * This starts at 0, so the first choice shows as checked before any call. A position outside
     * the list marks no row.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Without this call, rows already on screen keep their old colour.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so the text and colour are set on every bind. Otherwise a
        // reused row could keep the checked colour.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        text.setTextColor(ContextCompat.getColor(context, position == checkItemPosition ? R.color.colorPrimary : R.color.black));
        return convertView;
    }
}
