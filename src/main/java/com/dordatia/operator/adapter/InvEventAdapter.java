/*
 * Shows inverter event rows with time, error code and description, coloring the tag labels by
 * event type, and keeps a per-position checked map alongside the list. Each load of data, in the
 * constructor or in notifyDataSetChanged(list), copies the events and rebuilds the map with every
 * position unchecked, so checks never survive a reload. setCheckedItem toggles one entry and
 * rebinds, and getSelected hands out the map itself.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.InvEvent;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 逆变器事件页面适配器
 * 默认为多选
 */
public class InvEventAdapter extends BaseAdapter {
  private final String TAG = InvEventAdapter.class.getSimpleName();

  private List<InvEvent.EventListBean> mEvents = new ArrayList<>();
  /**
   * Keys are the row positions 0 to size-1, all present after resetChecked.
   */
  private HashMap<Integer,Boolean> mCheckMap = new HashMap<>();
  private Context mContext;
  /**
   * When false, setCheckedItem clears all other checks first, so at most one row stays checked.
   */
  private boolean mMultiChoose = true;


  public InvEventAdapter(Context context, List<InvEvent.EventListBean> events) {
    this.mContext = context;
    mEvents.clear();
    mEvents.addAll(events);

    //设置默认选项
    resetChecked();
  }

  public void notifyDataSetChanged(List<InvEvent.EventListBean> eventDetails) {
    mEvents.clear();
    mEvents.addAll(eventDetails);

    //设置默认选项
    resetChecked();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mEvents.size();
  }

  @Override
  public Object getItem(int i) {
    return mEvents.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    if (null == view) {
      view = LayoutInflater.from(mContext).inflate(R.layout.item_inv_event, viewGroup, false);
    }

    MyTextView codeTagTv = ViewHolder.get(view, R.id.code_tag_tv);
    MyTextView desTagTv = ViewHolder.get(view, R.id.des_tag_tv);
    MyTextView desInfoTv = ViewHolder.get(view, R.id.des_info_tv);
    MyTextView codeInfoTv = ViewHolder.get(view, R.id.code_info_tv);
    MyTextView timeInfoTv = ViewHolder.get(view, R.id.time_info_tv);

    InvEvent.EventListBean data = (InvEvent.EventListBean)getItem(position);
    String time = CommonUtil.getYearMonthDayTime(data.getActionDate());
    // An empty or null value shows "- -" rather than a blank cell; the same rule applies to the
    // code and description below.
    timeInfoTv.setText(TextUtils.isEmpty(time) ? "- -" : time);

    String code = data.getErrorCode();
    codeInfoTv.setText(TextUtils.isEmpty(code) ? "- -" : code);

    String des = data.getAction_description();
    desInfoTv.setText(TextUtils.isEmpty(des) ? "- -" :des);
    //设置错误类型
    String type = data.getAction_type();
    // WARN gives yellow tags, PROTECT gives blue, and any other type, including null, gives red;
    // both tags are recolored on every call, so a recycled row does not keep an old color.
    if("WARN".equals(type)){
      desTagTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
      codeTagTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
    }else {
      if("PROTECT".equals(type)){
        desTagTv.setTextColor(mContext.getResources().getColor(R.color.blue));
        codeTagTv.setTextColor(mContext.getResources().getColor(R.color.blue));
      }else {
        desTagTv.setTextColor(mContext.getResources().getColor(R.color.red));
        codeTagTv.setTextColor(mContext.getResources().getColor(R.color.red));
      }
    }

    return view;
  }

  private void resetChecked(){
    mCheckMap.clear();

    for (int i = 0; i < mEvents.size(); i++) {
      mCheckMap.put(i, false);
    }
  }

  public void setCheckedItem(int position){

    if (!mMultiChoose){
      resetChecked();
    }

    // Unboxing throws NullPointerException if position is outside the current list, since only
    // those keys exist in the map.
    boolean nowStatus = mCheckMap.get(position);
    mCheckMap.put(position, !nowStatus);

    notifyDataSetChanged();
  }

  /**
   * 获取被选中的数据
   */
  public HashMap<Integer, Boolean> getSelected(){
    // Returned without copying, so the caller sees later toggles, and a reload clears it in place.
    return mCheckMap;
  }

}
