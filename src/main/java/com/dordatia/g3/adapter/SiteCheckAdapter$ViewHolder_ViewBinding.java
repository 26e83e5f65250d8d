/*
 * Connects each view field of a SiteCheckAdapter.ViewHolder to the matching view in one inflated
 * row, and clears those fields again on unbind. The row layout must contain every id listed here,
 * with the view type shown, for the lookup to succeed.
 */
package com.dordatia.g3.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.g3.ui.widget.ChartStatisticsView;
import com.dordatia.g3.ui.widget.MyTextRoundProgressBar;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class SiteCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that was bound. It is set to null on unbind, and that null state is what a second
   * unbind call detects.
   */
  private SiteCheckAdapter.ViewHolder target;

  public SiteCheckAdapter$ViewHolder_ViewBinding(SiteCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has another type.
    // The quoted field name goes into that error message.
    target.inverterModelSn = Utils.findRequiredViewAsType(source, R.id.inverter_model_SN, "field 'inverterModelSn'", MyTextView.class);
    target.inveterStatus = Utils.findRequiredViewAsType(source, R.id.inverter_status, "field 'inveterStatus'", MyTextView.class);
    target.mRuntimeView = Utils.findRequiredViewAsType(source, R.id.site_runtime, "field 'mRuntimeView'", ChartStatisticsView.class);
    target.mIncomeView = Utils.findRequiredViewAsType(source, R.id.site_income, "field 'mIncomeView'", ChartStatisticsView.class);
    target.mPacTitle = Utils.findRequiredViewAsType(source, R.id.pac_title, "field 'mPacTitle'", MyTextView.class);
    target.pacProgress = Utils.findRequiredViewAsType(source, R.id.pac_progressbar, "field 'pacProgress'", MyTextRoundProgressBar.class);
    target.pacDes = Utils.findRequiredViewAsType(source, R.id.pac_des, "field 'pacDes'", MyTextView.class);
    target.totalTitle = Utils.findRequiredViewAsType(source, R.id.total_title, "field 'totalTitle'", MyTextView.class);
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.total_progressbar, "field 'totalProgress'", MyTextRoundProgressBar.class);
    target.totalDes = Utils.findRequiredViewAsType(source, R.id.total_des, "field 'totalDes'", MyTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.self_web_view, "field 'webView'", WVJBWebView.class);
    target.pacChart = Utils.findRequiredViewAsType(source, R.id.pac_chart, "field 'pacChart'", MyTextView.class);
    target.kwhChart = Utils.findRequiredViewAsType(source, R.id.kwh_chart, "field 'kwhChart'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SiteCheckAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once only: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the holder however the clearing ends.
    this.target = null;

    target.inverterModelSn = null;
    target.inveterStatus = null;
    target.mRuntimeView = null;
    target.mIncomeView = null;
    target.mPacTitle = null;
    target.pacProgress = null;
    target.pacDes = null;
    target.totalTitle = null;
    target.totalProgress = null;
    target.totalDes = null;
    target.webView = null;
    target.pacChart = null;
    target.kwhChart = null;
  }
}
