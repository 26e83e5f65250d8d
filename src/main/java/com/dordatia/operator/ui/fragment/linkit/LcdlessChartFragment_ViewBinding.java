/*
 * Links the chart screen's layout to the fragment's fields when ButterKnife binds it, and releases
 * them in unbind. The bound set covers text views for current, today and total with their unit
 * labels, text views for day, month and year, a web view, a horizontal scroll view and a
 * pull-to-refresh container. Each bind must be paired with one unbind.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;

/**
 * Looks up the sixteen views of the chart screen. mStatusView here is a StatusViewKitkat, not a
 * progress bar. Each lookup throws, naming the field, if its view is missing. The toolbar and
 * swipeRefresh ids come from the YaskawaPro R class and the rest from com.dordatia.operator.R, so
 * each id must exist in the class it is read from.
 */
public class LcdlessChartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private LcdlessChartFragment target;

  public LcdlessChartFragment_ViewBinding(LcdlessChartFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id throws and leaves every later field
    // unset.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mToolbarTopLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_top_layout, "field 'mToolbarTopLayout'", LinearLayout.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", MyTextView.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", MyTextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", MyTextView.class);
    // mSelfWebView is typed as WVJBWebView, so the layout element must be that class or a
    // subclass; otherwise the type check throws, naming the field.
    target.mSelfWebView = Utils.findRequiredViewAsType(source, R.id.self_web_view, "field 'mSelfWebView'", WVJBWebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", MyTextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", MyTextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", MyTextView.class);
    target.mTodayUnitTv = Utils.findRequiredViewAsType(source, R.id.today_unit_tv, "field 'mTodayUnitTv'", MyTextView.class);
    target.mTotalUnitTv = Utils.findRequiredViewAsType(source, R.id.total_unit_tv, "field 'mTotalUnitTv'", MyTextView.class);
    target.mCurrentUnitTv = Utils.findRequiredViewAsType(source, R.id.current_unit_tv, "field 'mCurrentUnitTv'", MyTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LcdlessChartFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment must not touch these
    // views after unbinding.
    target.mStatusView = null;
    target.mToolbar = null;
    target.mShadowView = null;
    target.mToolbarTopLayout = null;
    target.mTvCurrent = null;
    target.mTvToday = null;
    target.mTvTotal = null;
    target.mSelfWebView = null;
    target.mScrollView = null;
    target.mTvDay = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mTodayUnitTv = null;
    target.mTotalUnitTv = null;
    target.mCurrentUnitTv = null;
    target.swipeRefresh = null;
  }
}
