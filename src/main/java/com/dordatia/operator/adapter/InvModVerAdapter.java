/*
 * Lists inverters with model, serial number, Modbus id and LCD/DSP firmware versions, and tracks a
 * list of selected Modbus ids. select toggles one id, selectAll and deSelectAll fill or empty the
 * list, and getSelectString turns it into a comma-separated string for the caller. Rows whose
 * check flag is false are drawn faded and disabled, and none of the selection methods can select
 * them. Selection is kept by id, not by position, so replacing the list leaves it untouched.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.InvModVerBean;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆变器个数适配器
 */
public class InvModVerAdapter extends BaseAdapter {
    private List<InvModVerBean> mDatas = new ArrayList<>();

    //选中的modbusId
    private List<Integer> mSelected = new ArrayList<>();
    private Context mContext;
    /**
     * Set only by selectAll and deSelectAll; single select calls leave it unchanged.
     */
    private boolean isSelectAll  = false;

    public InvModVerAdapter() {
    }

    public InvModVerAdapter(Context mContext, List<InvModVerBean> mDatas) {
        this.mContext = mContext;
        initData(mDatas);
    }


    private void initData(List<InvModVerBean> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A fresh row is inflated on every call, so the disabled state and alpha set below cannot
        // carry over to other rows.
        view = inflater.inflate(R.layout.inv_mod_ver_item, viewGroup, false);
        InvModVerBean item = mDatas.get(i);

        //1、型号
        String model = item.getModel();
        MyTextView modelTv = ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.model_info_tv);
        modelTv.setText("Model:" + model);

        String sn = item.getSn();
        MyTextView snTv = ViewHolder.get(view, R.id.sn_tv);
        snTv.setText("SN:" + sn);

        //2、id号和选择按钮
        int modbusId = item.getModbusid();
        MyTextView modbusIdTv = ViewHolder.get(view, R.id.modbus_id_tv);
        modbusIdTv.setText("" + modbusId);

        //2、对应类型选择已选中
        MyTextView cbSelected = ViewHolder.get(view, R.id.tv_check);
        //3、固件版本
        MyTextView firmwareVersionTv = ViewHolder.get(view, R.id.firmware_ver);
        firmwareVersionTv.setText("LCD:" + item.getLcdver()+"  "+"DSP:"+item.getDspver());

        if(!item.isCheckFlag()){
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }

        boolean selectFlag = false;
        for (Integer selectedId : mSelected) {
            // The Integer is unboxed for the comparison, so ids are compared by value.
            if (selectedId == modbusId) {
                selectFlag = true;
                break;
            }
        }
        if (selectFlag) {
            cbSelected.setVisibility(View.VISIBLE);
        } else {
            cbSelected.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void notifyDataSetChanged(List<InvModVerBean> mDatas) {
        initData(mDatas);
        notifyDataSetChanged();
    }

    public void select(int position) {

        // Rows that may not be checked are ignored here, matching the faded rows drawn in getView.
        if(!mDatas.get(position).isCheckFlag()){
            return;
        }
        boolean hasThis = false;
        int modbusid = mDatas.get(position).getModbusid();
        for (Integer selectedId : mSelected) {
            if (selectedId == modbusid) {
                hasThis = true;
                // selectedId is an Integer, so this calls remove(Object) and drops the id by value
                // rather than by index; breaking right after avoids a
                // ConcurrentModificationException from the for-each iterator.
                mSelected.remove(selectedId);
                break;
            }
        }
        if (!hasThis) {
            mSelected.add(modbusid);
        }

        notifyDataSetChanged();
    }

    public void selectAll() {
        mSelected.clear();
        // Clearing first means a repeated call yields the same result: the checkable ids in list
        // order.
        for (int i = 0; i < mDatas.size(); i++) {
            InvModVerBean item = mDatas.get(i);
            if(!item.isCheckFlag()){
                continue;
            }

                mSelected.add(item.getModbusid());

        }
        isSelectAll = true;

        notifyDataSetChanged();
    }

    public void deSelectAll() {
        mSelected.clear();
        isSelectAll = false;
        notifyDataSetChanged();
    }

    /**
     * 获取选中的列表{1,2}使用,分割
     */
    public String getSelectString() {

        int count = mSelected.size();
        if (count == 0) {
            return "";
        }
        String idStr = "";
        // For the selection [3, 7] the loop builds "3 7 ", and then trim and replaceAll give
        // "3,7".
        for (Integer id : mSelected) {
            idStr = idStr + id + " ";
        }
        //空格换成英文的,号
        idStr = idStr.trim().replaceAll(" ", ",");
        return idStr;
    }

    public int selectCount() {
        if (null == mSelected) {
            return 0;
        }
        return mSelected.size();
    }

    public boolean isSelectAll(){
        return isSelectAll;
    }


}
