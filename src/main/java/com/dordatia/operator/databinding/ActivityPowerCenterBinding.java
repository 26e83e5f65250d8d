/*
 * Connects the views of the activity_power_center layout to typed, final fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * resource ID in a fixed order and stops at the first one that is absent. It then either builds
 * the holder or throws an exception naming that ID. The holder keeps only references: it sets no
 * text, listeners or state, so callers read the public fields after inflation. IDs come from two
 * different R classes, and the inflated layout must contain a view for every one of them.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Immutable holder of view references. It can only be obtained through inflate or bind, because
 * the constructor is private and bind is its only caller.
 */
public final class ActivityPowerCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that bind also stores in
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allSiteNumber;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView commercialEtodayPresent;

  @NonNull
  public final TextView commercialSiteNumber;

  @NonNull
  public final TextView commercialTotalIncomePresent;

  /**
   * Not looked up by ID. bind casts the root view into this field, so container and getRoot()
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentBottom;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView gatewayNumber;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView inverterNumber;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final MaterialCardView mc2;

  @NonNull
  public final MaterialCardView mc3;

  @NonNull
  public final MaterialCardView mc4;

  @NonNull
  public final TextView otherSiteEtodayPresent;

  @NonNull
  public final TextView otherTotalIncomePresent;

  @NonNull
  public final TextView otherTypeNumber;

  @NonNull
  public final TextView residentialEtodayPresent;

  @NonNull
  public final TextView residentialSiteNumber;

  @NonNull
  public final TextView residentialTotalIncomePresent;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final TextView sum;

  /**
   * Typed as the app's own TitleBar. The view under the toolbar ID must therefore be that class or
   * a subclass, or the assignment in bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView totalEtoday;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final TextView tv43;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tv45;

  /**
   * Declared as plain View, so any widget class under this ID passes bind. Only its absence causes
   * a failure.
   */
  @NonNull
  public final View viewCanvas;

  @NonNull
  public final View viewCanvas2;

  private ActivityPowerCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSiteNumber, @NonNull AppBarLayout appBar,
      @NonNull TextView commercialEtodayPresent, @NonNull TextView commercialSiteNumber,
      @NonNull TextView commercialTotalIncomePresent, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentBottom, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView gatewayNumber, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline5, @NonNull TextView inverterNumber,
      @NonNull ImageView iv1, @NonNull MaterialCardView mc1, @NonNull MaterialCardView mc2,
      @NonNull MaterialCardView mc3, @NonNull MaterialCardView mc4,
      @NonNull TextView otherSiteEtodayPresent, @NonNull TextView otherTotalIncomePresent,
      @NonNull TextView otherTypeNumber, @NonNull TextView residentialEtodayPresent,
      @NonNull TextView residentialSiteNumber, @NonNull TextView residentialTotalIncomePresent,
      @NonNull RelativeLayout rl1, @NonNull EditText searchSiteNameET, @NonNull TextView sum,
      @NonNull TitleBar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView totalEtoday, @NonNull TextView totalIncome, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv23, @NonNull TextView tv24,
      @NonNull TextView tv25, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tv34, @NonNull TextView tv35,
      @NonNull TextView tv41, @NonNull TextView tv42, @NonNull TextView tv43,
      @NonNull TextView tv44, @NonNull TextView tv45, @NonNull View viewCanvas,
      @NonNull View viewCanvas2) {
    // Assignments only, with no copying or validation. The fields point at the live views in the
    // tree, and changes made through them show on screen.
    this.rootView = rootView;
    this.allSiteNumber = allSiteNumber;
    this.appBar = appBar;
    this.commercialEtodayPresent = commercialEtodayPresent;
    this.commercialSiteNumber = commercialSiteNumber;
    this.commercialTotalIncomePresent = commercialTotalIncomePresent;
    this.container = container;
    this.fragmentBottom = fragmentBottom;
    this.fragmentContainer = fragmentContainer;
    this.gatewayNumber = gatewayNumber;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.inverterNumber = inverterNumber;
    this.iv1 = iv1;
    this.mc1 = mc1;
    this.mc2 = mc2;
    this.mc3 = mc3;
    this.mc4 = mc4;
    this.otherSiteEtodayPresent = otherSiteEtodayPresent;
    this.otherTotalIncomePresent = otherTotalIncomePresent;
    this.otherTypeNumber = otherTypeNumber;
    this.residentialEtodayPresent = residentialEtodayPresent;
    this.residentialSiteNumber = residentialSiteNumber;
    this.residentialTotalIncomePresent = residentialTotalIncomePresent;
    this.rl1 = rl1;
    this.searchSiteNameET = searchSiteNameET;
    this.sum = sum;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.totalEtoday = totalEtoday;
    this.totalIncome = totalIncome;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv43 = tv43;
    this.tv44 = tv44;
    this.tv45 = tv45;
    this.viewCanvas = viewCanvas;
    this.viewCanvas2 = viewCanvas2;
  }

  /**
   * Required by ViewBinding. It returns the ConstraintLayout that bind received, which is also the
   * top of the tree built by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Because the inflater gets a null root, layout parameters
   * declared on the layout's top element cannot be turned into LayoutParams at this point; whoever
   * later adds getRoot() to a container supplies them.
   */
  @NonNull
  public static ActivityPowerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivityPowerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type from the
    // layout's root attributes. False is passed so that inflate returns the layout root itself
    // instead of the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_power_center, parent, false);
    // Manual attach after inflation. Its effect matches inflating with attachToParent true, but
    // the returned root stays the layout's own view, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. If a required view is missing, the exception is thrown
    // even though the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a holder. rootView must be the
   * ConstraintLayout from activity_power_center or a tree with the same IDs; a different root type
   * fails at the cast. Lookups go through ViewBindings.findChildViewById, which searches below
   * rootView rather than matching rootView itself. Any absent ID ends the method with a
   * NullPointerException naming that ID. A view of the wrong class ends it with a
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public static ActivityPowerCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. After a break out of the labelled block, it
    // identifies exactly which view was missing.
    int id;
    // Labelled block used as a single exit for all failures. Each null check breaks here, and
    // control skips the return and goes to the error code after the block. The label and the
    // String declared below share the name missingId without clashing, because labels and
    // variables are separate namespaces in Java.
    missingId: {
      // This ID comes from the other package's R class, while app_bar below uses this package's R.
      // Both are plain int resource IDs, so mixing them works only if each one names a view that
      // actually exists in this inflated layout.
      id = com.zeninfor.operator.YaskawaPro.R.id.allSiteNumber;
      TextView allSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (allSiteNumber == null) {
        break missingId;
      }

      // One of the IDs read from this module's own R class. The rest of the lookups alternate
      // between the two classes with no pattern tied to view type.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialEtodayPresent;
      TextView commercialEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (commercialEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialSiteNumber;
      TextView commercialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (commercialSiteNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialTotalIncomePresent;
      TextView commercialTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
      if (commercialTotalIncomePresent == null) {
        break missingId;
      }

      // No lookup or null check is needed here. The root itself is the container, and the cast
      // throws ClassCastException if a root of another type was passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.fragment_bottom;
      FrameLayout fragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottom == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.gatewayNumber;
      TextView gatewayNumber = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNumber == null) {
        break missingId;
      }

      // Guidelines only position other views and draw nothing, but each of the four is still
      // required. Removing one from the layout makes bind throw even if nothing in the code reads
      // it.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.inverterNumber;
      TextView inverterNumber = ViewBindings.findChildViewById(rootView, id);
      if (inverterNumber == null) {
        break missingId;
      }

      // Looked up through this package's R, unlike most of the views that follow it.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.mc_4;
      MaterialCardView mc4 = ViewBindings.findChildViewById(rootView, id);
      if (mc4 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherSiteEtodayPresent;
      TextView otherSiteEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (otherSiteEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTotalIncomePresent;
      TextView otherTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
      if (otherTotalIncomePresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber;
      TextView otherTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialEtodayPresent;
      TextView residentialEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (residentialEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialSiteNumber;
      TextView residentialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (residentialSiteNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialTotalIncomePresent;
      TextView residentialTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
      if (residentialTotalIncomePresent == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // The search field is bound here only as a reference. Reading its text or watching input is
      // left to the caller.
      id = com.zeninfor.operator.YaskawaPro.R.id.searchSiteNameET;
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The lookup result is assigned to a TitleBar variable, so a view of another class under
      // this ID fails at this line and never reaches the null check.
      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalEtoday;
      TextView totalEtoday = ViewBindings.findChildViewById(rootView, id);
      if (totalEtoday == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalIncome;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      // The numbered TextViews from here to tv45 are checked one by one in the same order as the
      // constructor parameters. A missing one is reported by its own ID, not by the group.
      id = com.zeninfor.operator.YaskawaPro.R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv_41;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_42;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_43;
      TextView tv43 = ViewBindings.findChildViewById(rootView, id);
      if (tv43 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_44;
      TextView tv44 = ViewBindings.findChildViewById(rootView, id);
      if (tv44 == null) {
        break missingId;
      }

      // Looked up through this package's R, like tv_21, tv_31 and tv_41, while the neighbouring
      // numbered views use the other R class.
      id = R.id.tv_45;
      TextView tv45 = ViewBindings.findChildViewById(rootView, id);
      if (tv45 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_canvas;
      View viewCanvas = ViewBindings.findChildViewById(rootView, id);
      if (viewCanvas == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every ID checked in this block
      // resolved to a non-null view.
      id = com.zeninfor.operator.YaskawaPro.R.id.view_canvas2;
      View viewCanvas2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCanvas2 == null) {
        break missingId;
      }

      // Passes rootView twice: once cast as the root and once through container, which holds the
      // same object.
      return new ActivityPowerCenterBinding((ConstraintLayout) rootView, allSiteNumber, appBar,
          commercialEtodayPresent, commercialSiteNumber, commercialTotalIncomePresent, container,
          fragmentBottom, fragmentContainer, gatewayNumber, guideline1, guideline2, guideline3,
          guideline5, inverterNumber, iv1, mc1, mc2, mc3, mc4, otherSiteEtodayPresent,
          otherTotalIncomePresent, otherTypeNumber, residentialEtodayPresent, residentialSiteNumber,
          residentialTotalIncomePresent, rl1, searchSiteNameET, sum, toolbar, toolbarLayout,
          totalEtoday, totalIncome, tv1, tv11, tv12, tv13, tv14, tv15, tv21, tv22, tv23, tv24, tv25,
          tv31, tv32, tv33, tv34, tv35, tv41, tv42, tv43, tv44, tv45, viewCanvas, viewCanvas2);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, if
    // fragment_bottom is absent, every earlier check passed and id equals that ID. The message
    // then ends with the full resource name in the form package:id/fragment_bottom. If the ID
    // itself is not in the resource table, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null. Callers therefore never receive
    // a holder with empty fields, and a layout that lacks any listed view fails as soon as it is
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
