/*
 * Lists firmware entries with single selection: each row shows the file name, firmware version and
 * upload time, plus a check mark on the row whose position equals mSelectedPosition. The adapter
 * keeps its own copy of the list, replaced by notifyDataSetChanged(ArrayList), and
 * setSelectedPosition moves the mark and redraws.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.g3.utils.StringUtil;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;

public class FirmwareLinKITUpgradeListAdapter extends BaseAdapter {

    private final String TAG = "FirmwareUpgradeListAdapter";

    private Context mContext;
    private ArrayList<FirmwareInfo> mFirmwareList = new ArrayList<>();
    /**
     * -1 means no row is selected, since no position matches it.
     */
    private int mSelectedPosition = -1;

    public FirmwareLinKITUpgradeListAdapter(Context context, ArrayList<FirmwareInfo> list) {
        mContext = context;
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
     * The selection index is kept as is, so after a new list it marks whatever entry now sits at
     * that position, or nothing if the list got shorter.
     */
    public void notifyDataSetChanged(ArrayList<FirmwareInfo> list) {
        initData(list);
        notifyDataSetChanged();

    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_useful_firmware_upgrade, parent, false);
        }

        FirmwareInfo item = getItem(position);
        MyTextView versionInfoTv = ViewHolder.get(convertView, R.id.version_info_tv);
        MyTextView timeTv = ViewHolder.get(convertView, R.id.time_tv);
        MyTextView tv_check = ViewHolder.get(convertView, R.id.tv_check);

        MyTextView tvfwversion = ViewHolder.get(convertView,R.id.fwversion_tv);
        tvfwversion.setText("Firmware version:" + item.getFirmwareVersion());

        //1.设置项目
        String filename = item.getFileName();
        versionInfoTv.setText(filename);

        //2.设置时间
        String timeDate = CommonUtil.getYearMonthDayTime(StringUtil.Companion.formatData(item.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss"));
        timeTv.setText(timeDate + " released");

        //3.设置状态
        if (position == mSelectedPosition) {
            tv_check.setVisibility(View.VISIBLE);
        } else {
            tv_check.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


}
