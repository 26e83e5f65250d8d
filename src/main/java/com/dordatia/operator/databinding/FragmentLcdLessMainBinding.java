/*
 * Binds the fragment_lcd_less_main layout: inflate builds the view tree, and bind looks up
 * twenty-one required child views by ID and hands them, with the LinearLayout root, to the private
 * constructor. Callers reach the views only through the public final fields, which never change
 * once the object exists. Lookups run in a fixed order, and the first view that cannot be found
 * stops binding with a NullPointerException naming that ID. A binding object therefore exists only
 * when every view was found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLcdLessMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView currentTagTv;

  @NonNull
  public final MyTextView deviceInfoTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MyTextView inverterTotalKwh;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyTextView todayTagTv;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  @NonNull
  public final MyTextView totalTagTv;

  @NonNull
  public final MyTextView tvCurrent;

  @NonNull
  public final MyTextView tvMode;

  @NonNull
  public final MyTextView tvRuntime;

  @NonNull
  public final MyTextView tvSn;

  @NonNull
  public final MyTextView tvToday;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLcdLessMainBinding(@NonNull LinearLayout rootView, @NonNull MyTextView currentTagTv,
      @NonNull MyTextView deviceInfoTv, @NonNull ImageView imgIcon,
      @NonNull MyTextView inverterTotalKwh, @NonNull LinearLayout llChart,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llSettings,
      @NonNull LinearLayout llSwitch, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull TabLayout tabLayout,
      @NonNull MyTextView todayTagTv, @NonNull MyToolBar toolbar,
      @NonNull LinearLayout toolbarTopLayout, @NonNull MyTextView totalTagTv,
      @NonNull MyTextView tvCurrent, @NonNull MyTextView tvMode, @NonNull MyTextView tvRuntime,
      @NonNull MyTextView tvSn, @NonNull MyTextView tvToday, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.currentTagTv = currentTagTv;
    this.deviceInfoTv = deviceInfoTv;
    this.imgIcon = imgIcon;
    this.inverterTotalKwh = inverterTotalKwh;
    this.llChart = llChart;
    this.llHistory = llHistory;
    this.llSettings = llSettings;
    this.llSwitch = llSwitch;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.todayTagTv = todayTagTv;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
    this.totalTagTv = totalTagTv;
    this.tvCurrent = tvCurrent;
    this.tvMode = tvMode;
    this.tvRuntime = tvRuntime;
    this.tvSn = tvSn;
    this.tvToday = tvToday;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is created with no parent and left
   * detached.
   */
  @NonNull
  public static FragmentLcdLessMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * layout's own root rather than the parent. Passing parent still lets LayoutInflater build
   * layout params from it. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static FragmentLcdLessMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lcd_less_main, parent, false);
    // Attaching after inflation keeps root pointing at the new view; with attachToRoot true,
    // inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view in turn, storing its ID in id before the lookup so that, on a
   * miss, the code after the labeled block knows which one failed. Example: if device_info_tv is
   * absent, the first lookup succeeds, id is set to R.id.device_info_tv, and the null check breaks
   * out. The exception message then ends with that ID's full resource name, and no later views are
   * checked.
   */
  @NonNull
  public static FragmentLcdLessMainBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block other than the return is a break, so the lines after it are
    // the failure path.
    missingId: {
      id = R.id.current_tag_tv;
      MyTextView currentTagTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTagTv == null) {
        break missingId;
      }

      id = R.id.device_info_tv;
      MyTextView deviceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTv == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.inverter_total_kwh;
      MyTextView inverterTotalKwh = ViewBindings.findChildViewById(rootView, id);
      if (inverterTotalKwh == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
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

      // tabLayout, toolbar and view_pager take their IDs from the other R class, while the rest
      // come from com.dordatia.operator.R. Each ID must match the one set in the layout, or the
      // lookup returns null.
      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.today_tag_tv;
      MyTextView todayTagTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTagTv == null) {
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

      id = R.id.total_tag_tv;
      MyTextView totalTagTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTagTv == null) {
        break missingId;
      }

      id = R.id.tv_current;
      MyTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      MyTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_runtime;
      MyTextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      MyTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_today;
      MyTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All views were found. rootView is cast here, so the check that the root is a LinearLayout
      // comes last, after every child lookup.
      return new FragmentLcdLessMainBinding((LinearLayout) rootView, currentTagTv, deviceInfoTv,
          imgIcon, inverterTotalKwh, llChart, llHistory, llSettings, llSwitch, shadowView,
          statusView, tabLayout, todayTagTv, toolbar, toolbarTopLayout, totalTagTv, tvCurrent,
          tvMode, tvRuntime, tvSn, tvToday, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
