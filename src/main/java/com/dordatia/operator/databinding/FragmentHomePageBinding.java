/*
 * Wraps the views of the fragment_home_page layout so callers reach each one through a typed final
 * field instead of repeated lookups. A caller gets an instance from an inflate overload, which
 * builds the view tree and hands its root to bind, or by calling bind directly on a tree that
 * already exists. bind searches the tree for every required id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. Only when every lookup succeeds
 * is the private constructor called. After that the object just hands out the views it was given
 * and keeps no other state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. Because the
 * constructor is private and only bind calls it, every public field refers to a view found in the
 * same tree as rootView.
 */
@SuppressWarnings("deprecation") public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the passed view to ConstraintLayout, so a layout
   * whose root has another type fails with a ClassCastException rather than with the missing-id
   * message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView abnormalSite;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Guideline cl1;

  @NonNull
  public final Guideline cl2;

  @NonNull
  public final Guideline cl3;

  @NonNull
  public final Guideline cl5;

  @NonNull
  public final Guideline cl6;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentTotalPower;

  @NonNull
  public final TextView dailyNotices;

  @NonNull
  public final TextView eToday;

  @NonNull
  public final TextView eTotal;

  @NonNull
  public final TextView fault;

  @NonNull
  public final FrameLayout fragmentBottom;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final MaterialCardView mc2;

  @NonNull
  public final MaterialCardView mc3;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView offlineSite;

  @NonNull
  public final TextView onlineSite;

  @NonNull
  public final TextView protect;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView totalCapacityWithUnit;

  @NonNull
  public final TextView totalSite;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tvM1;

  @NonNull
  public final TextView tvM2;

  @NonNull
  public final TextView tvM21;

  @NonNull
  public final TextView tvM22;

  @NonNull
  public final TextView tvM3;

  @NonNull
  public final TextView tvR31;

  @NonNull
  public final TextView tvR32;

  @NonNull
  public final View view1;

  @NonNull
  public final View view21;

  @NonNull
  public final View view31;

  @NonNull
  public final View viewCanvas2;

  @NonNull
  public final TextView warning;

  /**
   * Private, so bind is the only way to build an instance, and no argument is checked here because
   * bind has already rejected every null. The arguments are positional and many share a type, so
   * their order must match the call in bind exactly. A mismatch would put views into the wrong
   * fields without any compile error.
   */
  private FragmentHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abnormalSite,
      @NonNull AppBarLayout appBar, @NonNull Guideline cl1, @NonNull Guideline cl2,
      @NonNull Guideline cl3, @NonNull Guideline cl5, @NonNull Guideline cl6,
      @NonNull ConstraintLayout container, @NonNull TextView currentTotalPower,
      @NonNull TextView dailyNotices, @NonNull TextView eToday, @NonNull TextView eTotal,
      @NonNull TextView fault, @NonNull FrameLayout fragmentBottom, @NonNull Guideline guideline1,
      @NonNull Guideline guideline3, @NonNull MaterialCardView mc1, @NonNull MaterialCardView mc2,
      @NonNull MaterialCardView mc3, @NonNull TextView notice, @NonNull TextView offlineSite,
      @NonNull TextView onlineSite, @NonNull TextView protect,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView totalCapacityWithUnit,
      @NonNull TextView totalSite, @NonNull TextView tv1, @NonNull TextView tv31,
      @NonNull TextView tv32, @NonNull TextView tv33, @NonNull TextView tvM1,
      @NonNull TextView tvM2, @NonNull TextView tvM21, @NonNull TextView tvM22,
      @NonNull TextView tvM3, @NonNull TextView tvR31, @NonNull TextView tvR32, @NonNull View view1,
      @NonNull View view21, @NonNull View view31, @NonNull View viewCanvas2,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.abnormalSite = abnormalSite;
    this.appBar = appBar;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl5 = cl5;
    this.cl6 = cl6;
    this.container = container;
    this.currentTotalPower = currentTotalPower;
    this.dailyNotices = dailyNotices;
    this.eToday = eToday;
    this.eTotal = eTotal;
    this.fault = fault;
    this.fragmentBottom = fragmentBottom;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.mc1 = mc1;
    this.mc2 = mc2;
    this.mc3 = mc3;
    this.notice = notice;
    this.offlineSite = offlineSite;
    this.onlineSite = onlineSite;
    this.protect = protect;
    this.toolbarLayout = toolbarLayout;
    this.totalCapacityWithUnit = totalCapacityWithUnit;
    this.totalSite = totalSite;
    this.tv1 = tv1;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tvM1 = tvM1;
    this.tvM2 = tvM2;
    this.tvM21 = tvM21;
    this.tvM22 = tvM22;
    this.tvM3 = tvM3;
    this.tvR31 = tvR31;
    this.tvR32 = tvR32;
    this.view1 = view1;
    this.view21 = view21;
    this.view31 = view31;
    this.viewCanvas2 = viewCanvas2;
    this.warning = warning;
  }

  /**
   * Returns the stored root typed as ConstraintLayout rather than View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since the new view is then added to
   * it.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params that
    // suit parent. It still returns the layout's own top view instead of parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // Attaching is done by hand after inflation, so root stays the layout's top view when it
    // reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  /**
   * Works on an existing tree, such as a view a fragment already holds. Each call returns a new
   * binding object, and nothing is cached.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. The block ends in
    // a return, so reaching the code after it always means some view was not found.
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the first one in
      // this sequence, and views already found are dropped.
      id = com.zeninfor.operator.YaskawaPro.R.id.abnormalSite;
      // findChildViewById has a generic return type, so a view of some other class under this id
      // throws ClassCastException at this assignment instead of taking the missing-id path.
      TextView abnormalSite = ViewBindings.findChildViewById(rootView, id);
      if (abnormalSite == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl1;
      Guideline cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      Guideline cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      Guideline cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl5;
      Guideline cl5 = ViewBindings.findChildViewById(rootView, id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.cl6;
      Guideline cl6 = ViewBindings.findChildViewById(rootView, id);
      if (cl6 == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast instead of a lookup and
      // can never be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower;
      TextView currentTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (currentTotalPower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.daily_notices;
      TextView dailyNotices = ViewBindings.findChildViewById(rootView, id);
      if (dailyNotices == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eToday;
      TextView eToday = ViewBindings.findChildViewById(rootView, id);
      if (eToday == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eTotal;
      TextView eTotal = ViewBindings.findChildViewById(rootView, id);
      if (eTotal == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fault;
      TextView fault = ViewBindings.findChildViewById(rootView, id);
      if (fault == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fragment_bottom;
      FrameLayout fragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottom == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.mc_1;
      MaterialCardView mc1 = ViewBindings.findChildViewById(rootView, id);
      if (mc1 == null) {
        break missingId;
      }

      id = R.id.mc_2;
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mc_3;
      MaterialCardView mc3 = ViewBindings.findChildViewById(rootView, id);
      if (mc3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.offlineSite;
      TextView offlineSite = ViewBindings.findChildViewById(rootView, id);
      if (offlineSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.onlineSite;
      TextView onlineSite = ViewBindings.findChildViewById(rootView, id);
      if (onlineSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.protect;
      TextView protect = ViewBindings.findChildViewById(rootView, id);
      if (protect == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalCapacityWithUnit;
      TextView totalCapacityWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacityWithUnit == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalSite;
      TextView totalSite = ViewBindings.findChildViewById(rootView, id);
      if (totalSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv_m1;
      TextView tvM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvM1 == null) {
        break missingId;
      }

      id = R.id.tv_m2;
      TextView tvM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvM2 == null) {
        break missingId;
      }

      id = R.id.tv_m21;
      TextView tvM21 = ViewBindings.findChildViewById(rootView, id);
      if (tvM21 == null) {
        break missingId;
      }

      id = R.id.tv_m22;
      TextView tvM22 = ViewBindings.findChildViewById(rootView, id);
      if (tvM22 == null) {
        break missingId;
      }

      id = R.id.tv_m3;
      TextView tvM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvM3 == null) {
        break missingId;
      }

      id = R.id.tv_r31;
      TextView tvR31 = ViewBindings.findChildViewById(rootView, id);
      if (tvR31 == null) {
        break missingId;
      }

      id = R.id.tv_r32;
      TextView tvR32 = ViewBindings.findChildViewById(rootView, id);
      if (tvR32 == null) {
        break missingId;
      }

      // The plain View fields accept any view class, so for these ids only absence, not type, can
      // make the lookup fail.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2_1;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view_3_1;
      View view31 = ViewBindings.findChildViewById(rootView, id);
      if (view31 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_canvas2;
      View viewCanvas2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCanvas2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded, so every argument here is non-null. The
      // root and container arguments are the same object.
      return new FragmentHomePageBinding((ConstraintLayout) rootView, abnormalSite, appBar, cl1, cl2,
          cl3, cl5, cl6, container, currentTotalPower, dailyNotices, eToday, eTotal, fault,
          fragmentBottom, guideline1, guideline3, mc1, mc2, mc3, notice, offlineSite, onlineSite,
          protect, toolbarLayout, totalCapacityWithUnit, totalSite, tv1, tv31, tv32, tv33, tvM1,
          tvM2, tvM21, tvM22, tvM3, tvR31, tvR32, view1, view21, view31, viewCanvas2, warning);
    }
    // id still holds the value of the failed lookup, because each step assigned it before
    // searching. getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the resource name.
    // For example, if only the last lookup failed, the message ends in id/warning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
