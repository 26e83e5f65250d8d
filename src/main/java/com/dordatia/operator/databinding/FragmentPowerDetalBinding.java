/*
 * Gives callers typed references to the thirty child views of the power detail layout, which has a
 * coordinator root, an app bar with a collapsing toolbar, a view pager and many text views. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when every one of them is present. The first
 * missing child stops bind with a NullPointerException that names its resource, so a returned
 * binding has no null fields. The binding holds no state beyond these final references.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentPowerDetalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView abnormalSite;

  @NonNull
  public final TextView abnormalSite2;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final MaterialButton manager2;

  /**
   * mc1 is typed as FrameLayout while mc2 is a MaterialCardView. The view under each id must be an
   * instance of the declared type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout mc1;

  @NonNull
  public final MaterialCardView mc2;

  @NonNull
  public final TextView offlineSite;

  @NonNull
  public final TextView offlineSite2;

  @NonNull
  public final TextView onlineSite;

  @NonNull
  public final TextView onlineSite2;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView totalSite;

  @NonNull
  public final TextView totalSite2;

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
  public final TextView tv2;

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
  public final View vLine1;

  /**
   * Held as ViewPager2; bind only finds this view and sets no adapter, so pages appear only after
   * a caller sets one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewPosition1;

  @NonNull
  public final View viewPosition2;

  @NonNull
  public final View viewPosition3;

  /**
   * Takes the root plus the thirty child views in the same order bind finds them. It is private,
   * so bind, which calls it only after every lookup succeeds, is the only way to build an
   * instance.
   */
  private FragmentPowerDetalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView abnormalSite, @NonNull TextView abnormalSite2,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView iv2,
      @NonNull MaterialButton manager2, @NonNull FrameLayout mc1,
      @NonNull MaterialCardView mc2, @NonNull TextView offlineSite,
      @NonNull TextView offlineSite2, @NonNull TextView onlineSite, @NonNull TextView onlineSite2,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView totalSite,
      @NonNull TextView totalSite2, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv2,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv25, @NonNull View vLine1,
      @NonNull ViewPager2 viewPager, @NonNull View viewPosition1, @NonNull View viewPosition2,
      @NonNull View viewPosition3) {
    this.rootView = rootView;
    this.abnormalSite = abnormalSite;
    this.abnormalSite2 = abnormalSite2;
    this.appBar = appBar;
    this.iv2 = iv2;
    this.manager2 = manager2;
    this.mc1 = mc1;
    this.mc2 = mc2;
    this.offlineSite = offlineSite;
    this.offlineSite2 = offlineSite2;
    this.onlineSite = onlineSite;
    this.onlineSite2 = onlineSite2;
    this.toolbarLayout = toolbarLayout;
    this.totalSite = totalSite;
    this.totalSite2 = totalSite2;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.vLine1 = vLine1;
    this.viewPager = viewPager;
    this.viewPosition1 = viewPosition1;
    this.viewPosition2 = viewPosition2;
    this.viewPosition3 = viewPosition3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so that bind
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_power_detal, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerDetalBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Every step assigns id before it searches, so after a break id names the first child that
    // could not be found, and the lookups that follow are skipped.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.abnormalSite;
      TextView abnormalSite = ViewBindings.findChildViewById(rootView, id);
      if (abnormalSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.abnormalSite2;
      // If abnormalSite is found but abnormalSite2 is not, the break leaves id set to
      // abnormalSite2's id, so the message names abnormalSite2 and not an earlier child.
      TextView abnormalSite2 = ViewBindings.findChildViewById(rootView, id);
      if (abnormalSite2 == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // The generic lookup is cast to AppBarLayout at this assignment; a view of another class
      // under app_bar throws ClassCastException instead of breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.manager2;
      MaterialButton manager2 = ViewBindings.findChildViewById(rootView, id);
      if (manager2 == null) {
        break missingId;
      }

      id = R.id.mc_1;
      // Cast to FrameLayout here, so the view under mc_1 must be a FrameLayout or a subclass of
      // it.
      FrameLayout mc1 = ViewBindings.findChildViewById(rootView, id);
      if (mc1 == null) {
        break missingId;
      }

      id = R.id.mc_2;
      // Cast to MaterialCardView, so a plain frame under mc_2 fails here even though mc_1 accepts
      // one.
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.offlineSite;
      TextView offlineSite = ViewBindings.findChildViewById(rootView, id);
      if (offlineSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.offlineSite2;
      TextView offlineSite2 = ViewBindings.findChildViewById(rootView, id);
      if (offlineSite2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.onlineSite;
      TextView onlineSite = ViewBindings.findChildViewById(rootView, id);
      if (onlineSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.onlineSite2;
      TextView onlineSite2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineSite2 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // A missing toolbar_layout breaks here, after thirteen earlier lookups have already
      // succeeded; the views found so far are dropped and no binding is built.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalSite;
      TextView totalSite = ViewBindings.findChildViewById(rootView, id);
      if (totalSite == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalSite2;
      TextView totalSite2 = ViewBindings.findChildViewById(rootView, id);
      if (totalSite2 == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_pager;
      // Cast to ViewPager2, so the view under view_pager must be a ViewPager2 or a subclass of it.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_position1;
      View viewPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_position2;
      View viewPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_position3;
      View viewPosition3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition3 == null) {
        // view_position3 is the last of the thirty checks, so failing here means the other
        // twenty-nine were all found, and the message names view_position3.
        break missingId;
      }

      // Reached only when all thirty lookups have returned views; the casts to CoordinatorLayout
      // and to each child type have already been checked.
      return new FragmentPowerDetalBinding((CoordinatorLayout) rootView, abnormalSite,
          abnormalSite2, appBar, iv2, manager2, mc1, mc2, offlineSite, offlineSite2, onlineSite,
          onlineSite2, toolbarLayout, totalSite, totalSite2, tv11, tv12, tv13, tv14, tv15, tv2, tv21,
          tv22, tv23, tv24, tv25, vLine1, viewPager, viewPosition1, viewPosition2, viewPosition3);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
