/*
 * Shows register groups of a single type as an expandable list, where each group's keys are its
 * child rows. The constructor and notifyDataSetChanged(list) keep only the groups whose getType
 * equals mFlag. Current register values are stored in a map keyed by register name through
 * setValue, and getChildView reads them when drawing each row. The app language decides whether
 * Chinese or English names are shown.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.dordatia.g3.bean.RegisterBean;
import com.dordatia.g3.bean.RegisterGroupBean;
import com.dordatia.g3.common.CommonUtil;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterExpandListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<RegisterGroupBean> mRegisterGroupBeans = new ArrayList<>();
    /**
     * Keys are RegisterBean.getName() values, the same key getChildView uses to look up a
     * register's value.
     */
    private Map<String,String> mRegisterValues = new HashMap<String,String>();
    /**
     * The constructor always overwrites this default with the flag it is given.
     */
    private int mFlag = 4;

    public RegisterExpandListAdapter(Context context, List<RegisterGroupBean> registerBeans, int flag) {
        mRegisterGroupBeans.clear();
        mFlag = flag;
        List<RegisterGroupBean> typeGroups = new ArrayList<>();
        for (RegisterGroupBean bean: registerBeans){
            // For example, with flag 2, only groups of type 2 are kept and groups of every other
            // type are dropped.
            if (bean.getType() == mFlag){
                typeGroups.add(bean);
            }
        }
        mRegisterGroupBeans.addAll(typeGroups);
        this.mContext = context;
    }

    /**
     * Filters with the mFlag set in the constructor, so this adapter keeps showing the same type
     * of group.
     */
    public void notifyDataSetChanged(List<RegisterGroupBean> registerBeans) {
        mRegisterGroupBeans.clear();
        List<RegisterGroupBean> typeGroups = new ArrayList<>();
        for (RegisterGroupBean bean: registerBeans){
            if (bean.getType() == mFlag){
                typeGroups.add(bean);
            }
        }
        mRegisterGroupBeans.addAll(typeGroups);
        notifyDataSetChanged();
    }

    public void setValue(String key, String value){
        mRegisterValues.put(key,value);
        // Every call redraws the whole list, so setting many values one at a time redraws once per
        // value.
        notifyDataSetChanged();
    }

    public String getValue(String key) {
        return mRegisterValues.get(key);
    }

    @Override
    public int getGroupCount() {
        return mRegisterGroupBeans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return mRegisterGroupBeans.get(i).getKeys().size();
    }

    @Override
    public Object getGroup(int i) {
        return mRegisterGroupBeans.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mRegisterGroupBeans.get(i).getKeys().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.register_group, viewGroup,false);
        }
        RegisterGroupBean groupBean = mRegisterGroupBeans.get(i);
        MyTextView tvKeyName = ViewHolder.get(view, R.id.registergroup_name);
        String language = CommonUtil.getLanguage();
        // Shows the group's Chinese name when the language is "zh" and its English name otherwise.
        if ("zh".equals(language)){
            tvKeyName.setText(groupBean.getGroupName());
        }else{
            tvKeyName.setText(groupBean.getEnName());
        }
        MyTextView tvRightArrow = ViewHolder.get(view, R.id.tv_right_arrow);
        // b is the expanded state, shown as a down arrow when the group is expanded and a right
        // arrow when it is collapsed.
        if (b){
            tvRightArrow.setText(mContext.getString(R.string.arrow_down));
        }else{
            tvRightArrow.setText(mContext.getString(R.string.arrow_right));
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_option_content_item,viewGroup,false);
        }
        // The cast requires that every group's keys hold RegisterBean objects.
        RegisterBean registerBean = (RegisterBean) mRegisterGroupBeans.get(i).getKeys().get(i1);
        MyTextView tvKey = view.findViewById(R.id.tv_key);
        tvKey.setText(getRegisterName(registerBean));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvKey.getLayoutParams();
        // Indents the key by dimen_30 on the left and sets the other margins to zero.
        layoutParams.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30),0,0,0);
        tvKey.setLayoutParams(layoutParams);
        MyTextView tvValue = view.findViewById(R.id.tv_value);
        String value = mRegisterValues.get(registerBean.getName());
        // A missing or empty value clears the text so a recycled row does not show an old value;
        // visibility is set only when there is a value.
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setText(value);
            tvValue.setVisibility(View.VISIBLE);
        }
        MyTextView tvRightArrow = view.findViewById(R.id.tv_right_arrow);
        // A register counts as writable when its rw string contains "w". For example, "rw" shows
        // the arrow, while "r" hides it with INVISIBLE, which keeps its space in the row.
        if (registerBean.getRw().contains("w")){
            tvRightArrow.setVisibility(View.VISIBLE);
        }else{
            tvRightArrow.setVisibility(View.INVISIBLE);
        }
        view.setTag(registerBean);
        return view;
    }

    /**
     * Uses the same language rule as the group rows, but outside "zh" it shows the register's
     * getName.
     */
    private String getRegisterName(RegisterBean registerBean){
        String language = CommonUtil.getLanguage();
        if (language.equals("zh")){
            return registerBean.getCnName();
        }else{
            return registerBean.getName();
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
