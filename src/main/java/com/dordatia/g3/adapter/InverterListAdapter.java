/*
 * Feeds a ListView with one row per inverter, from a private copy of the inverter list. getView
 * reuses each row's ViewHolder through the view tag, then sets the model text and a status label.
 * setStatusTv turns the numeric status into a label and colour. notifyDataSetChanged replaces the
 * copy only when given a non-empty list.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.g3.bean.GatewayAndInverterBean;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InverterListAdapter extends BaseAdapter {

    private Context mContext;

    private List<GatewayAndInverterBean.InverterInfo> mInverters = new ArrayList<>();

    /**
     * The caller's list is copied, so later changes to it reach the rows only through
     * notifyDataSetChanged. A null list throws from addAll.
     */
    public InverterListAdapter(Context context, List<GatewayAndInverterBean.InverterInfo> inverterList) {
        mContext = context;
        mInverters.clear();
        mInverters.addAll(inverterList);
    }

    @Override
    public int getCount() {
        return mInverters.size();
    }

    @Override
    public Object getItem(int position) {
        return mInverters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;

        // Inflation and holder creation happen only for rows the ListView can't recycle. Reused
        // rows get their holder back from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_list_item,parent,false);
            item = new ViewHolder(convertView);
            convertView.setTag(item);

        } else {
            item = (ViewHolder)convertView.getTag();
        }

        GatewayAndInverterBean.InverterInfo inverterInfo = mInverters.get(position);
        item.mModel.setText(inverterInfo.getModel());
        // For example, status 2 shows "[FAULT]" in red, and status 7 clears the label.
        setStatusTv(inverterInfo.getStatus(), item.mOnline);

        return convertView;
    }

    /**
     * Maps codes 0–4 and 9 to a label and color. Any other code clears the text, so a
     * recycled row does not keep the status it showed before.
     */
    private void setStatusTv(int status, MyTextView statusTv) {
        switch (status) {
            case 0:
                statusTv.setText("[INIT]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 1:
                statusTv.setText("[STANDBY]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 2:
                statusTv.setText("[FAULT]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:
                statusTv.setText("[RUNNING]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 4:
                statusTv.setText("[UPGRADING]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            case 9:
                statusTv.setText("[SHUTDOWN]");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.grey));
                break;
            default:
                statusTv.setText("");
                break;
        }
    }

    public void notifyDataSetChanged(List<GatewayAndInverterBean.InverterInfo> data) {

        // A null or empty list is ignored, so the rows shown before stay on screen. An empty
        // result can't clear this list.
        if(null == data || data.size() == 0) {
            return;
        }

        mInverters.clear();
        mInverters.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * InverterListAdapter$ViewHolder_ViewBinding fills these fields. All nine must exist in the
     * row layout, even though getView writes only the model and status views.
     */
    public class ViewHolder{
        @BindView(R.id.inverter_model)
        MyTextView mModel;

        @BindView(R.id.inverter_online)
        MyTextView mOnline;

        @BindView(R.id.inverter_sn)
        MyTextView mSN;

        @BindView(R.id.tv_pac)
        MyTextView mPac;

        @BindView(R.id.tv_pv1_voltage)
        MyTextView mPv1Voltage;

        @BindView(R.id.tv_today)
        MyTextView mToday;

        @BindView(R.id.tv_pv1_current)
        MyTextView mPv1Current;

        @BindView(R.id.tv_runtime)
        MyTextView mRuntime;

        @BindView(R.id.tv_pf)
        MyTextView mPF;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
