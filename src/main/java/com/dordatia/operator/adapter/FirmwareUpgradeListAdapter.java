/*
 * Shows a list of firmware entries as rows with file name, version, release time and hardware
 * model, and marks at most one row as selected. The adapter keeps its own copy of the caller's
 * list, which notifyDataSetChanged(list, type) replaces. setSelectedPosition changes the selected
 * index. Both paths end in notifyDataSetChanged, so the list view rebinds every visible row. The
 * selection is a plain position, so it is not adjusted when the list contents change.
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
 * Description:
 * 固件列表适配器
 */
public class FirmwareUpgradeListAdapter extends BaseAdapter {
    private final String TAG = FirmwareUpgradeListAdapter.class.getSimpleName();
    private Context mContext;
    private String mTypeInfo;
    /**
     * A private copy filled by initData; later changes to the caller's list do not show until that
     * list is passed in again.
     */
    private List<FirmwareInfoModel> mFirmwareList = new ArrayList<>();
    /**
     * -1 means no row is selected, since no index passed to getView equals it.
     */
    private int mSelectedPosition = -1;

    public FirmwareUpgradeListAdapter(Context context, List<FirmwareInfoModel> list, String type) {
        this.mContext = context;
        this.mTypeInfo = type;
        initData(list);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<FirmwareInfoModel> list, String type) {
        this.mTypeInfo = type;
        initData(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding so that a refresh replaces the rows rather than appending to them; a
     * null list makes addAll throw NullPointerException.
     */
    private void initData(List<FirmwareInfoModel> list) {
        mFirmwareList.clear();
        mFirmwareList.addAll(list);
    }

    @Override
    public int getCount() {
        return mFirmwareList.size();
    }

    @Override
    public FirmwareInfoModel getItem(int i) {
        return mFirmwareList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as it is, so every field below is rewritten on each call and no
        // text from a previous item remains.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_useful_firmware_upgrade, viewGroup, false);
        }
        FirmwareInfoModel data = getItem(i);

        MyTextView fileNameTv = ViewHolder.get(view, R.id.version_info_tv);
        fileNameTv.setText("File : " + data.getFileName());

        MyTextView versionTv = ViewHolder.get(view, R.id.fwversion_tv);
        versionTv.setText("Version:" + data.getFirmwareVersion());

        MyTextView uploadTimeTv = ViewHolder.get(view, R.id.time_tv);
        uploadTimeTv.setText(CommonUtil.getYearMonthDayTime(data.getUploadAt()) + " released");

        String model = data.getHardwareModel();
        MyTextView typeTv = ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.model_info_tv);
        typeTv.setText("Model:" + model);

        //2、对应类型选择已选中
        MyTextView cbSelected = ViewHolder.get(view, R.id.tv_check);
        // Both branches are needed because a recycled row that was selected before must be hidden
        // again; INVISIBLE keeps the marker's space so row content does not shift.
        if (i == mSelectedPosition) {
            cbSelected.setVisibility(View.VISIBLE);
        } else {
            cbSelected.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
