/*
 * Shows register groups in an expandable list, keeping only the groups whose type equals mFlag.
 * Each group's children are the entries of its template list, read as RegisterBean. Displayed
 * values come from a separate map from register name to value string, filled by setValue. Because
 * refreshing the group list doesn't touch this map, values stay shown across refreshes. A child
 * row shows an arrow only when the register's rw string contains "w".
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.RegisterGroupBean;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterExpandListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<RegisterGroup> mRegisterGroupBeans = new ArrayList<>();
    /**
     * Latest value per register name. A repeated name overwrites its earlier value.
     */
    private Map<String,String> mRegisterValues=new HashMap<>();
    /**
     * The group type to keep. The three-argument constructor replaces the default of 4.
     */
    private int mFlag= 4;



    public RegisterExpandListAdapter(Context context, List<RegisterGroupBean> list) {
    }

    /**
     * Keeps only the groups whose type equals flag, in their original order. For example, flag 2
     * with groups of types 1, 2, 2 keeps the last two.
     */
    public RegisterExpandListAdapter(Context context, List<RegisterGroup> list, int flag) {
        mRegisterGroupBeans.clear();
        mFlag = flag;
        List<RegisterGroup> temp = new ArrayList<>();
        for (RegisterGroup registerGroupBean : list) {
            if (registerGroupBean.getGroupType() == mFlag) {
                temp.add(registerGroupBean);
            }
        }
        mRegisterGroupBeans.addAll(temp);
        mContext = context;
    }

    /**
     * Applies the same mFlag filter to the new list before redrawing.
     */
    public void notifyDataSetChanged(List<RegisterGroup> list){
        mRegisterGroupBeans.clear();
        List<RegisterGroup> temp = new ArrayList<>();
        for (RegisterGroup registerGroupBean : list) {
            if (registerGroupBean.getGroupType()== mFlag) {
                temp.add(registerGroupBean);
            }
        }
        mRegisterGroupBeans.addAll(temp);
        notifyDataSetChanged();


    }

    public void setValue(String name,String value){
        // Each call redraws the whole list, so setting many registers one by one causes one redraw
        // per call.
        mRegisterValues.put(name,value);
        notifyDataSetChanged();
    }

    public String getValue(String name){
        return mRegisterValues.get(name);
    }







    @Override
    public int getGroupCount() {
        return mRegisterGroupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its template list.
        return mRegisterGroupBeans.get(groupPosition).getTemplateList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mRegisterGroupBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mRegisterGroupBeans.get(groupPosition).getTemplateList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.register_group, parent, false);
        }
       RegisterGroup registerGroupBean=mRegisterGroupBeans.get(groupPosition);
        MyTextView tvGroupName = ViewHolder.get(convertView, R.id.registergroup_name);
        tvGroupName.setText(registerGroupBean.getName(mContext));
        MyTextView tvSelect = ViewHolder.get(convertView, R.id.tv_right_arrow);
        // The arrow text follows the group's expansion state: down when expanded, right when
        // collapsed.
        if (isExpanded) {
            tvSelect.setText(mContext.getString(R.string.arrow_down));
        } else {
            tvSelect.setText(mContext.getString(R.string.arrow_right));
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_option_content_item, parent, false);
        }
        // Every template entry is cast to RegisterBean, so a template list holding any other type
        // fails with a ClassCastException here.
        RegisterBean bean = ((RegisterBean) mRegisterGroupBeans.get(groupPosition).getTemplateList().get(childPosition));
        MyTextView tvName = convertView.findViewById(R.id.tv_key);
        tvName.setText(getRegisterName(bean));
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // The left margin of dimen_30 indents the register name under its group title.
        ll.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30), 0, 0, 0);
        tvName.setLayoutParams(ll);
        MyTextView tvValue = convertView.findViewById(R.id.tv_value);
        String strValue=mRegisterValues.get(bean.getName());
        // A name missing from the map yields null, which TextUtils.isEmpty treats the same as an
        // empty string, so the value shows as blank.
        if (TextUtils.isEmpty(strValue)){
            tvValue.setText("");
        }else{
            tvValue.setText(strValue);
            tvValue.setVisibility(View.VISIBLE);
        }

        MyTextView tvSelect = convertView.findViewById(R.id.tv_right_arrow);
        // "w" in the rw string marks the register as writable. For example, "rw" shows the arrow,
        // while "r" hides it but keeps its space.
        if (bean.getRw().contains("w")) {
            tvSelect.setVisibility(View.VISIBLE);
        }else{
            tvSelect.setVisibility(View.INVISIBLE);
        }
        // The tag carries the RegisterBean so code holding only the row view can find its
        // register.
        convertView.setTag(bean);
        return convertView;
    }

    private String getRegisterName(RegisterBean registerBean) {
        return registerBean.getName();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
