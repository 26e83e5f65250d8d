/*
 * Backs a single-choice list of FirmwareInfoModel items. Each row shows the file name, the
 * firmware version and the upload time formatted through CommonUtil, and a check mark appears on
 * the selected row. The selected index is stored apart from the data, so replacing the list with
 * notifyDataSetChanged(list) keeps the same index even if that position now holds a different
 * item. Both setSelectedPosition and the list refresh trigger a redraw.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.model.FirmwareInfoModel;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Firmware list
 */

public class LinKITFirmwareListAdapter extends BaseAdapter {

    private final String TAG="FirmwareUpgradeListAdapter";

    private Context mContext;

    private List<FirmwareInfoModel> mFirmwareList = new ArrayList<>();

    /**
     * -1 means no selection. No row position can match it, so no check mark is shown.
     */
    private int mSelectedPosition = -1;

    public LinKITFirmwareListAdapter(Context context,List<FirmwareInfoModel>  list) {
        mContext = context;
        initData(list);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // Redrawing is what moves the check mark: the old row hides it and the new row shows it on
        // the next getView pass.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<FirmwareInfoModel>  list) {
        initData(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's own list. Later changes to the caller's list aren't seen
     * until this runs again.
     */
    private void initData(List<FirmwareInfoModel>  list) {
        mFirmwareList.clear();
        mFirmwareList.addAll(list);
    }

    @Override
    public int getCount() {
        return mFirmwareList.size();
    }

    @Override
    public FirmwareInfoModel getItem(int position) {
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
        FirmwareInfoModel version = getItem(position);
        MyTextView tvFileName = ViewHolder.get(convertView, R.id.version_info_tv);
        tvFileName.setText(version.getFileName());
        MyTextView tvTime=ViewHolder.get(convertView, R.id.time_tv);
        MyTextView tvType=ViewHolder.get(convertView, R.id.fwversion_tv);

        tvType.setText("Firmware version:" + version.getFirmwareVersion());

        // The formatted upload time is followed by the word " released".
        tvTime.setText(CommonUtil.getYearMonthDayTime(version.getUploadAt())+ " released");


        MyTextView tvCheck = ViewHolder.get(convertView, R.id.tv_check);
        if (position == mSelectedPosition) {
            tvCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so row content doesn't
            // shift when the selection moves.
            tvCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
