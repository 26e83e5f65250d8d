/*
 * Supplies list rows for inverter readings, each showing an id, a PV voltage and a PV current from
 * one InverterInfo entry. The adapter keeps its own copy of the entries: the constructor fills it,
 * notifyDataSetChanged(List) replaces it and redraws, and getView formats one entry per row.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ActivatedInverterInfoAdapter extends BaseAdapter {

    private final String TAG = "ActivatedInverterInfoAdapter";
    private Context mContext;
    private List<InverterInfo> mInverterInfos = new ArrayList<>();

    /**
     * Copies the entries, so later edits to the caller's list stay unseen until it is passed
     * again; a null list makes addAll throw.
     */
    public ActivatedInverterInfoAdapter(Context context, List<InverterInfo> inverterInfos){
        mContext = context;
        mInverterInfos.clear();
        mInverterInfos.addAll(inverterInfos);
    }

    /**
     * Clears before adding so no old rows remain, then redraws attached views.
     */
    public void notifyDataSetChanged(List<InverterInfo> inverterInfos){
        mInverterInfos.clear();
        mInverterInfos.addAll(inverterInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInverterInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInverterInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_activated_inverter_item, parent, false);
        }

        MyTextView modbusIdTv = ViewHolder.get(convertView, R.id.modbus_id_tv);
        MyTextView voltageTv = ViewHolder.get(convertView, R.id.voltage_tv);
        MyTextView currentTv = ViewHolder.get(convertView, R.id.current_tv);
        InverterInfo inverterInfo = (InverterInfo) getItem(position);
        String modbusId = inverterInfo.getId();
        String voltage = inverterInfo.getVoltage();
        String current = inverterInfo.getCurrent();
        // Labels are built by concatenation: id 3 and voltage 230 give INV:3 and PV Voltage 230,
        // and a null field prints as the word null.
        modbusIdTv.setText("INV:" + modbusId);
        voltageTv.setText("PV Voltage " + voltage);
        currentTv.setText("PV Current " + current);
        return convertView;
    }

    /**
     * Plain holder for one row's strings; values are shown exactly as set, with no parsing or unit
     * handling.
     */
    public static class InverterInfo{
        String id;
        String voltage;
        String current;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }
    }


}
