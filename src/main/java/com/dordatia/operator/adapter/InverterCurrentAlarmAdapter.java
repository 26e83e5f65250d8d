/*
 * Shows current inverter alarms, one row per AlarmHistoryBean with its time and content, using the
 * same row layout as the history list. Data arrives only through setList, which either replaces or
 * extends the list and then rebinds.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.AlarmHistoryBean;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 逆变器当前警报的适配器
 */
public class InverterCurrentAlarmAdapter extends BaseAdapter {

    private final String TAG = InverterCurrentAlarmAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * Package-visible and initially empty, so no rows show until setList is called.
     */
    List<AlarmHistoryBean> list = new ArrayList<>();

    public InverterCurrentAlarmAdapter(Context Context) {
        this.mContext = Context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_inverter_history_alarm, viewGroup, false);
        }
        MyTextView timeTv = ViewHolder.get(view, R.id.time_tv);

        AlarmHistoryBean bean = list.get(i);
        timeTv.setText(bean.getTime());

        MyTextView statusTv = ViewHolder.get(view, R.id.status_tv);
        // Shows only the alarm content, without the fault source that the history list adds.
        statusTv.setText(String.format("%s", bean.getContent()));

        return view;
    }

    /**
     * With modifyData true the list is replaced: 10 rows followed by setList of 5 leaves 5, while
     * false appends and gives 15. A null list makes addAll throw NullPointerException.
     */
    public void setList(List<AlarmHistoryBean> list, boolean modifyData) {
        if (modifyData) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
