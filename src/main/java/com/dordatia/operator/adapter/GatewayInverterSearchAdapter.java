/*
 * Lists the results of a device scan, one row per ModiBean, and switches each row between a detail
 * layout and a single tip line depending on the bean's result code. The adapter copies the given
 * list and replaces it wholesale through notifyDataSetChanged(list). Test text set through
 * setTestInfo appears only on the first row. It shows only after the next rebind, since
 * setTestInfo does not notify.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ModiBean;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描设备的时候使用
 */
public class GatewayInverterSearchAdapter extends BaseAdapter {
  private final String TAG = GatewayInverterSearchAdapter.class.getSimpleName();

  private List<ModiBean> mSearchInfo = new ArrayList<>();
  private Context mContext;
  /**
   * Optional HTML-formatted text; null or empty hides the test line.
   */
  private String mTestInfo;

  public GatewayInverterSearchAdapter(Context context, List<ModiBean> searchInfo) {
    this.mContext = context;
    mSearchInfo.clear();
    mSearchInfo.addAll(searchInfo);
  }

  public void setTestInfo(String info) {
    this.mTestInfo = info;
  }

  public void notifyDataSetChanged(List<ModiBean> searchInfo) {
    mSearchInfo.clear();
    mSearchInfo.addAll(searchInfo);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mSearchInfo.size();
  }

  @Override
  public Object getItem(int i) {
    return mSearchInfo.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {

    if (null == view) {
      view = LayoutInflater.from(mContext).inflate(R.layout.item_gateway_search_inverter, viewGroup, false);
    }
    MyTextView tipInfoTv = ViewHolder.get(view, R.id.tip_info_tv);
    MyTextView modbusIdTv = ViewHolder.get(view, R.id.modbus_id_tv);
    MyTextView voltageTv = ViewHolder.get(view, R.id.voltage_tv);
    MyTextView currentTv = ViewHolder.get(view, R.id.current_tv);
    MyTextView testInfoTv = ViewHolder.get(view, R.id.test_info_tv);
    LinearLayout infoLayout = ViewHolder.get(view, R.id.inverter_info_layout);

    ModiBean bean = (ModiBean) getItem(position);
    String code = bean.getResultCode();
    //扫描到modbus id
    String id = bean.getId();
    String info = bean.getResultStr();

    // Only code 1111 shows the detail layout; any other code, including null, falls through to the
    // tip line showing the bean's result text.
    if ("1111".equals(code)) {
      tipInfoTv.setVisibility(View.GONE);
      infoLayout.setVisibility(View.VISIBLE);
      modbusIdTv.setText("INV : " + id + " : " + id + " : ");

      // The result text is split on "/" into voltage and current, so "230V/5A" gives 230V and 5A;
      // any other piece count leaves both fields as they were.
      String[] infos = info.split("/");
      if (2 == infos.length) {
        //其中/为分割标记
        voltageTv.setText(infos[0]);
        currentTv.setText(infos[1]);
      }
    } else {
      if ("0000".equals(code)) {
        tipInfoTv.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        tipInfoTv.setText(info);
      } else {
        //非0000和1111，直接在UI上显示
        tipInfoTv.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        tipInfoTv.setText(info);
      }
    }

    // Every other position hides the test line explicitly so that a recycled first row does not
    // carry it further down the list.
    if (0 == position) {
      if (!TextUtils.isEmpty(mTestInfo)) {
        testInfoTv.setVisibility(View.VISIBLE);
        // Newlines become <br /> because HTML rendering collapses plain line breaks into spaces.
        testInfoTv.setText(Html.fromHtml(mTestInfo.replace("\n", "<br />")));
      } else {
        testInfoTv.setVisibility(View.GONE);
      }
    } else {
      testInfoTv.setVisibility(View.GONE);
    }

    return view;
  }
}
