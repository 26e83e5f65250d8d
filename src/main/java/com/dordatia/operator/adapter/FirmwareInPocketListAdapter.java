/*
 * Backs a list of firmware files kept in the app's files directory, grouped under string keys
 * shown as section headers. mSrcMap holds the full set and mFirmwareMap the shown set, which a
 * search can narrow. A flat row position maps onto the groups by walking keys in order and summing
 * list sizes, the scheme shared by getCount, getItem and getTimeInfo. Deleting removes the file
 * from a folder picked by controller type and drops the entry from both maps.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.model.FirmwareInfoModel;
import com.dordatia.operator.ui.widget.MyTextView;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class FirmwareInPocketListAdapter extends BaseAdapter {

    private final String TAG = "FirmwareUpgradeListAdapter";
    private final String MCU = "MCU";
    private final String DSP = "DSP";
    private final String LCD = "LCD";
    private final String LINKIT = "LINKIT";

    private Context mContext;
    /**
     * Reverse natural string order, so key B sorts before key A; rows and headers follow this
     * order.
     */
    private TreeMap<String, List<FirmwareInfoModel>> mFirmwareMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            //以时间排序
            return o2.compareTo(o1);
        }
    });
    /**
     * Unfiltered data with the same ordering; filtering leaves it intact and getFirmwareData
     * returns it.
     */
    private TreeMap<String, List<FirmwareInfoModel>> mSrcMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            //以时间排序
            return o2.compareTo(o1);
        }
    });
    private InPocketFirmwareListener mListener;

    public FirmwareInPocketListAdapter(Context context, TreeMap<String, List<FirmwareInfoModel>> data) {
        mContext = context;
        mFirmwareMap.clear();
        mFirmwareMap.putAll(data);
        mSrcMap.clear();
        mSrcMap.putAll(data);
    }

    public void setFirmwareListener(InPocketFirmwareListener listener) {
        mListener = listener;
    }

    /**
     * Passing the live map from getFirmwareData here empties it at the clear, leaving the shown
     * set filled but the full set empty.
     */
    public void notifyDataChanged(TreeMap<String, List<FirmwareInfoModel>> data) {
        mFirmwareMap.clear();
        mFirmwareMap.putAll(data);
        mSrcMap.clear();
        mSrcMap.putAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so caller edits change the adapter's full set.
     */
    public TreeMap<String, List<FirmwareInfoModel>> getFirmwareData() {
        return mSrcMap;
    }

    /**
     * Only the shown set changes, so the next search can start from the full set; keys are
     * re-sorted by this adapter's comparator whatever order data had.
     */
    public void filterBySearchForShow(TreeMap<String, List<FirmwareInfoModel>> data) {
        mFirmwareMap.clear();
        mFirmwareMap.putAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (String key : mFirmwareMap.keySet()) {
            List<FirmwareInfoModel> list = mFirmwareMap.get(key);
            count += list.size();
        }
        return count;
    }

    /**
     * With groups B of 2 and A of 3, i 3 falls past B's rows 0 to 1 into A's rows 2 to 4, giving
     * A; a position past the end gives an empty string.
     */
    public String getTimeInfo(int i) {
        int count = 0;
        for (String key : mFirmwareMap.keySet()) {
            List<FirmwareInfoModel> list = mFirmwareMap.get(key);
            if (i <= (count + list.size() - 1)) {
                return key;
            }
            count += list.size();
        }
        return "";
    }

    @Override
    public FirmwareInfoModel getItem(int position) {
        // firstItemIndex is the flat position of the current group's first entry; in the same
        // example position 3 returns A's entry at 3 minus 2, index 1, and past the end gives null.
        int firstItemIndex = 0;
        for (String time : mFirmwareMap.keySet()) {
            List<FirmwareInfoModel> value = mFirmwareMap.get(time);
            if (position <= (firstItemIndex + value.size() - 1)) {
                return value.get(position - firstItemIndex);
            } else {
                firstItemIndex = firstItemIndex + value.size();
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // isNew marks a freshly inflated row, so the click listener is created once per row and
        // reused when the row is recycled.
        boolean isNew;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_firmware_in_pocekt, parent, false);
            isNew = true;
        } else {
            isNew = false;
        }

        FirmwareInfoModel item = getItem(position);
        MyTextView timeInfoTv = ViewHolder.get(convertView, R.id.time_info_tv);
        MyTextView deleteTv = ViewHolder.get(convertView, R.id.delete_icon_tv);
        MyTextView fileNameTv = ViewHolder.get(convertView, R.id.file_name_tv);
        // The position travels in the tag and is read at click time, since a recycled row may now
        // show another position.
        deleteTv.setTag(position);
        if (isNew) {
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = (int) deleteTv.getTag();
                        mListener.deleteBin(position);
                    }
                }
            });
        }
        fileNameTv.setText(item.getFileName());

        // Show the time header only on the first item of each time group
        String time = getTimeInfo(position);
        if (position == 0) {
            timeInfoTv.setVisibility(View.VISIBLE);
            timeInfoTv.setText(time);
        } else {
            // Visibility is set in each branch because a recycled row keeps the state from its
            // earlier position.
            String befTime = getTimeInfo(position - 1);
            if (befTime.equals(time)) {
                timeInfoTv.setVisibility(View.GONE);
            } else {
                timeInfoTv.setText(time);
                timeInfoTv.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    public void deleteFirmware(int position) {
        FirmwareInfoModel model = getItem(position);
        String id = model.getId();
        String fileName = model.getId();
        String controllerType = model.getControllerType();

        // LCD, DSP and LINKIT have their own folders; any other type, MCU or null included, falls
        // back to B4E.
        String absolutePath = mContext.getFilesDir().getAbsolutePath();
        File dir = new File(absolutePath, "B4E");
        if (LCD.equals(controllerType)) {
            dir = new File(absolutePath, "LCD");
        } else if (DSP.equals(controllerType)) {
            dir = new File(absolutePath, "DSP");
        } else if (LINKIT.equals(controllerType)) {
            dir = new File(absolutePath, "LINKIT");
        }

        if (dir.exists()) {
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }
        }

        // Each group loses at most its first entry with that id, so the same id in several groups
        // is removed from all of them; when both maps share a list, the second pass finds it
        // already gone.
        for (String time : mSrcMap.keySet()) {
            List<FirmwareInfoModel> value = mSrcMap.get(time);
            Iterator<FirmwareInfoModel> it = value.iterator();
            while (it.hasNext()) {
                FirmwareInfoModel next = it.next();
                if (next.getId().equals(id)) {
                    it.remove();
                    break;
                }
            }
        }

        for (String time : mFirmwareMap.keySet()) {
            List<FirmwareInfoModel> value = mFirmwareMap.get(time);
            Iterator<FirmwareInfoModel> it = value.iterator();
            while (it.hasNext()) {
                FirmwareInfoModel next = it.next();
                if (next.getId().equals(id)) {
                    it.remove();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the flat position of a tapped delete icon; the tap itself deletes nothing.
     */
    public interface InPocketFirmwareListener {
        void deleteBin(int position);
    }


}
