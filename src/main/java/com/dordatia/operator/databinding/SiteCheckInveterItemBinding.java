/*
 * Binds the inverter item layout, which has a LinearLayout root. It exposes thirteen child views:
 * text views, two round progress bars, two statistics chart views and a web view. inflate creates
 * the tree and passes its root to bind. bind resolves each child id in declaration order and
 * builds the binding only when every lookup succeeds. The first missing id ends the search and is
 * reported by name in a NullPointerException.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.g3.ui.widget.ChartStatisticsView;
import com.dordatia.g3.ui.widget.MyTextRoundProgressBar;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class SiteCheckInveterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView inverterModelSN;

  @NonNull
  public final MyTextView inverterStatus;

  @NonNull
  public final MyTextView kwhChart;

  @NonNull
  public final MyTextView pacChart;

  @NonNull
  public final MyTextView pacDes;

  @NonNull
  public final MyTextRoundProgressBar pacProgressbar;

  @NonNull
  public final MyTextView pacTitle;

  @NonNull
  public final WVJBWebView selfWebView;

  @NonNull
  public final ChartStatisticsView siteIncome;

  @NonNull
  public final ChartStatisticsView siteRuntime;

  @NonNull
  public final MyTextView totalDes;

  @NonNull
  public final MyTextRoundProgressBar totalProgressbar;

  @NonNull
  public final MyTextView totalTitle;

  /**
   * Private constructor; bind is the only caller and passes only views that have been found, so
   * every field is non-null for the object's lifetime.
   */
  private SiteCheckInveterItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView inverterModelSN, @NonNull MyTextView inverterStatus,
      @NonNull MyTextView kwhChart, @NonNull MyTextView pacChart, @NonNull MyTextView pacDes,
      @NonNull MyTextRoundProgressBar pacProgressbar, @NonNull MyTextView pacTitle,
      @NonNull WVJBWebView selfWebView, @NonNull ChartStatisticsView siteIncome,
      @NonNull ChartStatisticsView siteRuntime, @NonNull MyTextView totalDes,
      @NonNull MyTextRoundProgressBar totalProgressbar, @NonNull MyTextView totalTitle) {
    this.rootView = rootView;
    this.inverterModelSN = inverterModelSN;
    this.inverterStatus = inverterStatus;
    this.kwhChart = kwhChart;
    this.pacChart = pacChart;
    this.pacDes = pacDes;
    this.pacProgressbar = pacProgressbar;
    this.pacTitle = pacTitle;
    this.selfWebView = selfWebView;
    this.siteIncome = siteIncome;
    this.siteRuntime = siteRuntime;
    this.totalDes = totalDes;
    this.totalProgressbar = totalProgressbar;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteCheckInveterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, so the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteCheckInveterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from the parent's
    // type; a RecyclerView-style adapter would call this with attachToParent false, and true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.site_check_inveter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteCheckInveterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, so if for example pac_des and total_des were both absent,
    // only pac_des would appear in the message because the block exits there.
    missingId: {
      id = R.id.inverter_model_SN;
      // The search covers the root's descendants only; a root that is not a ViewGroup makes this
      // first lookup fail.
      MyTextView inverterModelSN = ViewBindings.findChildViewById(rootView, id);
      if (inverterModelSN == null) {
        break missingId;
      }

      id = R.id.inverter_status;
      MyTextView inverterStatus = ViewBindings.findChildViewById(rootView, id);
      if (inverterStatus == null) {
        break missingId;
      }

      id = R.id.kwh_chart;
      MyTextView kwhChart = ViewBindings.findChildViewById(rootView, id);
      if (kwhChart == null) {
        break missingId;
      }

      id = R.id.pac_chart;
      MyTextView pacChart = ViewBindings.findChildViewById(rootView, id);
      if (pacChart == null) {
        break missingId;
      }

      id = R.id.pac_des;
      MyTextView pacDes = ViewBindings.findChildViewById(rootView, id);
      if (pacDes == null) {
        break missingId;
      }

      id = R.id.pac_progressbar;
      MyTextRoundProgressBar pacProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pacProgressbar == null) {
        break missingId;
      }

      id = R.id.pac_title;
      MyTextView pacTitle = ViewBindings.findChildViewById(rootView, id);
      if (pacTitle == null) {
        break missingId;
      }

      id = R.id.self_web_view;
      // Found like any other child; bind performs no setup on the web view, so callers must
      // configure it after binding.
      WVJBWebView selfWebView = ViewBindings.findChildViewById(rootView, id);
      if (selfWebView == null) {
        break missingId;
      }

      id = R.id.site_income;
      ChartStatisticsView siteIncome = ViewBindings.findChildViewById(rootView, id);
      if (siteIncome == null) {
        break missingId;
      }

      id = R.id.site_runtime;
      ChartStatisticsView siteRuntime = ViewBindings.findChildViewById(rootView, id);
      if (siteRuntime == null) {
        break missingId;
      }

      id = R.id.total_des;
      MyTextView totalDes = ViewBindings.findChildViewById(rootView, id);
      if (totalDes == null) {
        break missingId;
      }

      id = R.id.total_progressbar;
      MyTextRoundProgressBar totalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (totalProgressbar == null) {
        break missingId;
      }

      id = R.id.total_title;
      MyTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor order; several share the type MyTextView,
      // so a swap would compile yet connect the wrong views.
      return new SiteCheckInveterItemBinding((LinearLayout) rootView, inverterModelSN, inverterStatus,
          kwhChart, pacChart, pacDes, pacProgressbar, pacTitle, selfWebView, siteIncome, siteRuntime,
          totalDes, totalProgressbar, totalTitle);
    }
    // Runs only when the block was left by a break, and maps the remaining id to its resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
