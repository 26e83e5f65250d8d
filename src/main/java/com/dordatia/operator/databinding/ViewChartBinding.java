/*
 * Binds the view_chart layout, whose LinearLayout root holds sixteen required children, among them
 * text views, a horizontal scroll view, a web view, a swipe-refresh container, a toolbar and a
 * status view. inflate builds the tree and passes it to bind. bind fetches each child by id in a
 * fixed order and stops at the first one that is absent. When all are present, it stores them with
 * the root in final public fields. A caller that already holds a view_chart tree can call bind
 * directly.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;

public final class ViewChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView currentUnitTv;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final WVJBWebView selfWebView;

  /**
   * Typed as plain View, so any widget that carries the shadow_view id satisfies the lookup; every
   * other field requires its exact widget class.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyTextView todayUnitTv;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  @NonNull
  public final MyTextView totalUnitTv;

  @NonNull
  public final MyTextView tvCurrent;

  @NonNull
  public final MyTextView tvDay;

  @NonNull
  public final MyTextView tvMonth;

  @NonNull
  public final MyTextView tvToday;

  @NonNull
  public final MyTextView tvTotal;

  @NonNull
  public final MyTextView tvYear;

  /**
   * Only bind calls this private constructor, so every instance holds children that have already
   * been checked to be non-null.
   */
  private ViewChartBinding(@NonNull LinearLayout rootView, @NonNull MyTextView currentUnitTv,
      @NonNull HorizontalScrollView scrollView, @NonNull WVJBWebView selfWebView,
      @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MyTextView todayUnitTv,
      @NonNull MyToolBar toolbar, @NonNull LinearLayout toolbarTopLayout,
      @NonNull MyTextView totalUnitTv, @NonNull MyTextView tvCurrent, @NonNull MyTextView tvDay,
      @NonNull MyTextView tvMonth, @NonNull MyTextView tvToday, @NonNull MyTextView tvTotal,
      @NonNull MyTextView tvYear) {
    this.rootView = rootView;
    this.currentUnitTv = currentUnitTv;
    this.scrollView = scrollView;
    this.selfWebView = selfWebView;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.swipeRefresh = swipeRefresh;
    this.todayUnitTv = todayUnitTv;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
    this.totalUnitTv = totalUnitTv;
    this.tvCurrent = tvCurrent;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvToday = tvToday;
    this.tvTotal = tvTotal;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as view_chart's own root rather than parent, which
    // bind needs for its LinearLayout cast. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Control can leave this block only through a break or through the return at its end, so
    // reaching the code after it always means one lookup came back null.
    missingId: {
      id = R.id.current_unit_tv;
      // findChildViewById takes its result type from this assignment, so a view with this id but
      // of another class fails here with ClassCastException rather than giving null.
      MyTextView currentUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (currentUnitTv == null) {
        break missingId;
      }

      // The search covers only the descendants of rootView, so an id carried by rootView itself
      // would not be found.
      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.self_web_view;
      WVJBWebView selfWebView = ViewBindings.findChildViewById(rootView, id);
      if (selfWebView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // This id, and toolbar's below, is read from com.zeninfor.operator.YaskawaPro.R, not
      // com.dordatia.operator.R. Its value must equal the id the view_chart layout assigns, or the
      // lookup returns null and bind throws.
      id = com.zeninfor.operator.YaskawaPro.R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.today_unit_tv;
      MyTextView todayUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (todayUnitTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      id = R.id.total_unit_tv;
      MyTextView totalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_current;
      MyTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      MyTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      MyTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_today;
      MyTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_year;
      MyTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when every child was found.
      return new ViewChartBinding((LinearLayout) rootView, currentUnitTv, scrollView, selfWebView,
          shadowView, statusView, swipeRefresh, todayUnitTv, toolbar, toolbarTopLayout,
          totalUnitTv, tvCurrent, tvDay, tvMonth, tvToday, tvTotal, tvYear);
    }
    // Example: if both tv_day and tv_year are absent, tv_day is checked first, so id holds
    // R.id.tv_day and the message ends with its name in package:id/tv_day form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
