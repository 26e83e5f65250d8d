/*
 * Backs a single-choice list of FirmwareInfo records. Each row shows the file name, firmware
 * version, hardware model and upload time, and the selected row gets a check mark. The selection
 * index lives apart from the data: setSelectedPosition moves it, and notifyDataSetChanged(list,
 * typeInfo) replaces the records and type info while keeping the index. Both calls redraw the
 * list.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.util.CommApi;

import java.util.ArrayList;

/**
 * Firmware list
 */

public class NewFirmwareUpgradeListAdapter extends BaseAdapter {

    private final String TAG="FirmwareUpgradeListAdapter";

    private Context mContext;

    private ArrayList<FirmwareInfo> mFirmwareList = new ArrayList<>();

    /**
     * -1 means nothing is selected, so no row shows the check mark.
     */
    private int mSelectedPosition = -1;
    private String mTypeInfo;
    public NewFirmwareUpgradeListAdapter(Context context, ArrayList<FirmwareInfo> list, String typeInfo) {
        mContext = context;
        mTypeInfo=typeInfo;
        initData(list);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the type info and the records together, then redraws. The selected index stays
     * unchanged.
     */
    public void notifyDataSetChanged(ArrayList<FirmwareInfo> list, String typeInfo) {
        mTypeInfo=typeInfo;
        initData(list);
        notifyDataSetChanged();
    }

    /**
     * Copies the records into the adapter's own list, so later changes to the caller's list aren't
     * shown until the next refresh.
     */
    private void initData(ArrayList<FirmwareInfo> list) {
        mFirmwareList.clear();
        mFirmwareList.addAll(list);
    }

    @Override
    public int getCount() {
        return mFirmwareList.size();
    }

    @Override
    public FirmwareInfo getItem(int position) {
        return mFirmwareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_useful_firmware_upgrade, parent, false);
        }
        FirmwareInfo version = getItem(position);
        MyTextView tvFileName = ViewHolder.get(convertView, R.id.version_info_tv);
        MyTextView tvFwVer = ViewHolder.get(convertView, R.id.fwversion_tv);
        MyTextView tvTime=ViewHolder.get(convertView, R.id.time_tv);
        tvFileName.setText("File : " + version.getFileName());
        tvFwVer.setText("Version:" + version.getFirmwareVersion());
        // The upload time goes through CommApi.myStrToDate with this pattern, and " released" is
        // added to the result.
        tvTime.setText(CommApi.myStrToDate(version.getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss.SSSZ")+ " released");
        String modelStr = version.getHardwareModel();

        MyTextView tvModel = ViewHolder.get(convertView, com.zeninfor.operator.YaskawaPro.R.id.model_info_tv);
        tvModel.setText("Model:" + modelStr);
        MyTextView tvCheck = ViewHolder.get(convertView, R.id.tv_check);
        if (position == mSelectedPosition) {
            tvCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space, so unselected rows line up with the selected
            // one.
            tvCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
