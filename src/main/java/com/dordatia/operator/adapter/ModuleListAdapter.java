/*
 * Shows a grid of modules. The cell at each position takes its label from mData and its icon
 * resource from mRes at the same index. The cell count comes from mData alone, so mRes must be at
 * least as long as mData.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class ModuleListAdapter extends BaseAdapter {
    private String[] mData;
    private Context mContext;
    private int[] mRes;
    public ModuleListAdapter(Context context,String[] data,int[] res){
        mContext=context;
        mData=data;
        mRes=res;
    }
    @Override
    public int getCount() {
        return mData.length;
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is replaced on every call, so each cell is newly inflated and no state from
        // a recycled cell carries over.
        convertView =  LayoutInflater.from(mContext).inflate(R.layout.gridview_item,parent,false);
        MyTextView tv= convertView.findViewById(R.id.module_tv);
        tv.setText(mData[pos]);
        ImageView imageView = convertView.findViewById(R.id.icon_module);
        imageView.setImageResource(mRes[pos]);
        return convertView;
    }
}
