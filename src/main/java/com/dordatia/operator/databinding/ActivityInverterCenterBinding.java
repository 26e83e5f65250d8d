/*
 * Holds typed references to the views of the activity_inverter_center layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind finds each required descendant by id, checks that it is present,
 * and passes the root plus every view to the private constructor. Each field is final and set
 * once, so a binding never changes after it is built. A missing view aborts binding with a
 * NullPointerException naming that view's resource name, so a partly filled binding is never
 * returned.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityInverterCenterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot(); bind requires it
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final, so callers can read a view reference but not reassign it; the views
   * themselves stay mutable.
   */
  @NonNull
  public final TextView allSiteNumber;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView commercialSiteNumber;

  /**
   * Same object as the root: bind casts the root into this field instead of searching for it, so
   * container and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView gatewayNumber;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView inverterNumber;

  @NonNull
  public final TextView inverterOffine;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final MaterialCardView mc2;

  @NonNull
  public final MaterialCardView mc3;

  @NonNull
  public final MaterialCardView mc4;

  @NonNull
  public final TextView otherTypeNumber;

  @NonNull
  public final TextView residentialSiteNumber;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final TextView sum;

  /**
   * Typed as the app's TitleBar, so bind's assignment throws ClassCastException if the layout puts
   * another view class under this id.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatTextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final AppCompatTextView tv21;

  @NonNull
  public final AppCompatTextView tv22;

  @NonNull
  public final AppCompatTextView tv23;

  @NonNull
  public final AppCompatTextView tv24;

  @NonNull
  public final AppCompatTextView tv25;

  @NonNull
  public final AppCompatTextView tv31;

  @NonNull
  public final AppCompatTextView tv32;

  @NonNull
  public final AppCompatTextView tv33;

  @NonNull
  public final AppCompatTextView tv34;

  @NonNull
  public final AppCompatTextView tv35;

  @NonNull
  public final AppCompatTextView tv41;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final TextView tv43;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tv45;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewCanvas;

  /**
   * Only bind calls this, after every view has been checked non-null; each reference is stored as
   * received, so the fields are exactly the objects found in the tree.
   */
  private ActivityInverterCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSiteNumber, @NonNull AppBarLayout appBar,
      @NonNull TextView commercialSiteNumber, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView gatewayNumber,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline5,
      @NonNull TextView inverterNumber, @NonNull TextView inverterOffine, @NonNull ImageView iv1,
      @NonNull LinearLayout ll1, @NonNull MaterialCardView mc1, @NonNull MaterialCardView mc2,
      @NonNull MaterialCardView mc3, @NonNull MaterialCardView mc4,
      @NonNull TextView otherTypeNumber, @NonNull TextView residentialSiteNumber,
      @NonNull RelativeLayout rl1, @NonNull EditText searchSiteNameET, @NonNull TextView sum,
      @NonNull TitleBar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tv1, @NonNull AppCompatTextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15,
      @NonNull AppCompatTextView tv21, @NonNull AppCompatTextView tv22,
      @NonNull AppCompatTextView tv23, @NonNull AppCompatTextView tv24,
      @NonNull AppCompatTextView tv25, @NonNull AppCompatTextView tv31,
      @NonNull AppCompatTextView tv32, @NonNull AppCompatTextView tv33,
      @NonNull AppCompatTextView tv34, @NonNull AppCompatTextView tv35,
      @NonNull AppCompatTextView tv41, @NonNull TextView tv42, @NonNull TextView tv43,
      @NonNull TextView tv44, @NonNull TextView tv45, @NonNull View viewCanvas) {
    this.rootView = rootView;
    this.allSiteNumber = allSiteNumber;
    this.appBar = appBar;
    this.commercialSiteNumber = commercialSiteNumber;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.gatewayNumber = gatewayNumber;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline5 = guideline5;
    this.inverterNumber = inverterNumber;
    this.inverterOffine = inverterOffine;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.mc1 = mc1;
    this.mc2 = mc2;
    this.mc3 = mc3;
    this.mc4 = mc4;
    this.otherTypeNumber = otherTypeNumber;
    this.residentialSiteNumber = residentialSiteNumber;
    this.rl1 = rl1;
    this.searchSiteNameET = searchSiteNameET;
    this.sum = sum;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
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
  }

  /**
   * Returns the root that bind received; after inflate with attachToParent true, this is the view
   * already added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityInverterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityInverterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when a parent is given. LayoutInflater then only
    // uses the parent to build the root's layout params and returns the inflated root itself
    // rather than the parent. Attaching is done separately below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_inverter_center, parent, false);
    // addView keeps the layout params that inflation derived from this same parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one produced by inflate. The root
   * must be a ConstraintLayout; otherwise the cast into container throws ClassCastException,
   * unless one of the three lookups before it already failed.
   */
  @NonNull
  public static ActivityInverterCenterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // The labelled block acts as a forward jump: each break skips straight past the constructor
    // call to the error path below. id must be assigned before its lookup because that path reads
    // it to build the message.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.allSiteNumber;
      // The lookup searches the root's descendants, and its generic result is typed by the
      // assignment. A view of an incompatible class under this id therefore throws
      // ClassCastException here rather than taking the missing-id path.
      TextView allSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (allSiteNumber == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialSiteNumber;
      TextView commercialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (commercialSiteNumber == null) {
        break missingId;
      }

      // No search here: the root itself becomes the container, and the same root is cast again at
      // the return to fill rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Guidelines are looked up like any other view, so a layout without them fails binding even
      // though a Guideline draws nothing.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.inverter_offine;
      TextView inverterOffine = ViewBindings.findChildViewById(rootView, id);
      if (inverterOffine == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber;
      TextView otherTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialSiteNumber;
      TextView residentialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (residentialSiteNumber == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // Typed as EditText, so a plain TextView under this id fails the cast instead of binding.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_11;
      AppCompatTextView tv11 = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_22;
      AppCompatTextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_23;
      AppCompatTextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_24;
      AppCompatTextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_25;
      AppCompatTextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv_31;
      AppCompatTextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_32;
      AppCompatTextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_33;
      AppCompatTextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_34;
      AppCompatTextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_35;
      AppCompatTextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv_41;
      AppCompatTextView tv41 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_45;
      TextView tv45 = ViewBindings.findChildViewById(rootView, id);
      if (tv45 == null) {
        break missingId;
      }

      // Last required lookup; the binding is built only after it succeeds.
      id = com.zeninfor.operator.YaskawaPro.R.id.view_canvas;
      View viewCanvas = ViewBindings.findChildViewById(rootView, id);
      if (viewCanvas == null) {
        break missingId;
      }

      // Every argument here is non-null because each null result broke out of the block earlier.
      return new ActivityInverterCenterBinding((ConstraintLayout) rootView, allSiteNumber, appBar,
          commercialSiteNumber, container, fragmentContainer, gatewayNumber, guideline1, guideline2,
          guideline5, inverterNumber, inverterOffine, iv1, ll1, mc1, mc2, mc3, mc4, otherTypeNumber,
          residentialSiteNumber, rl1, searchSiteNameET, sum, toolbar, toolbarLayout, tv1, tv11, tv12,
          tv13, tv14, tv15, tv21, tv22, tv23, tv24, tv25, tv31, tv32, tv33, tv34, tv35, tv41, tv42,
          tv43, tv44, tv45, viewCanvas);
    }
    // Turns the numeric id into its resource name for the message; for example, if sum was
    // missing, the name ends in id/sum. getResourceName itself throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
