/*
 * Gives typed access to the activity_homepage layout. Its views include a DrawerLayout, a
 * NavigationView, a RadioGroup with three RadioButtons, a fragment container and the custom title
 * and status views. bind checks each child by id in a fixed order, stopping at the first missing
 * one, and passes the results to the private constructor. The inflate overloads inflate the layout
 * and then call bind. The root is exposed twice: privately as rootView through getRoot, and
 * publicly as activityMain, which bind takes from the root itself rather than from a lookup.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.navigation.NavigationView;

/**
 * Built only through bind, so no instance can hold a null view; the fields are final and keep
 * their references for the binding's lifetime.
 */
public final class ActivityHomepageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final TextView addSite;

  @NonNull
  public final TextView changeGatewayRB;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RadioButton eventRB;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton homeRB;

  @NonNull
  public final MyTextView installTv;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RadioButton portfolioRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView rightIV;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyTextView titleTv;

  @NonNull
  public final RelativeLayout topRL;

  @NonNull
  public final MyTextView tvCenterIcon;

  @NonNull
  public final MyTextView tvLeftIcon;

  @NonNull
  public final TextView userNameRB;

  /**
   * Only assigns references; it does not check that activityMain and rootView are the same object,
   * which bind ensures by passing the root for both.
   */
  private ActivityHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull TextView addSite,
      @NonNull TextView changeGatewayRB, @NonNull DrawerLayout drawerLayout,
      @NonNull RadioButton eventRB, @NonNull FrameLayout fragmentContainer,
      @NonNull RadioButton homeRB, @NonNull MyTextView installTv, @NonNull NavigationView navView,
      @NonNull RadioButton portfolioRB, @NonNull RadioGroup radioGroup, @NonNull ImageView rightIV,
      @NonNull RelativeLayout rlRoot, @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyTextView titleTv, @NonNull RelativeLayout topRL, @NonNull MyTextView tvCenterIcon,
      @NonNull MyTextView tvLeftIcon, @NonNull TextView userNameRB) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.addSite = addSite;
    this.changeGatewayRB = changeGatewayRB;
    this.drawerLayout = drawerLayout;
    this.eventRB = eventRB;
    this.fragmentContainer = fragmentContainer;
    this.homeRB = homeRB;
    this.installTv = installTv;
    this.navView = navView;
    this.portfolioRB = portfolioRB;
    this.radioGroup = radioGroup;
    this.rightIV = rightIV;
    this.rlRoot = rlRoot;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topRL = topRL;
    this.tvCenterIcon = tvCenterIcon;
    this.tvLeftIcon = tvLeftIcon;
    this.userNameRB = userNameRB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate only for layout params, then attaches with addView so that the
   * inflated root, not the parent, is what gets bound. A true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. Unlike the other views, the root is cast at the start,
   * before any lookup, so a wrong root type throws ClassCastException straight away rather than
   * after the checks.
   */
  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      // Needs no lookup and cannot be missing, because it is the root itself; the same cast is
      // repeated when the binding is built.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.addSite;
      TextView addSite = ViewBindings.findChildViewById(rootView, id);
      if (addSite == null) {
        break missingId;
      }

      id = R.id.changeGatewayRB;
      TextView changeGatewayRB = ViewBindings.findChildViewById(rootView, id);
      if (changeGatewayRB == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.eventRB;
      RadioButton eventRB = ViewBindings.findChildViewById(rootView, id);
      if (eventRB == null) {
        break missingId;
      }

      // This id, like those of nav_view and radioGroup, is taken from a different R class than the
      // imported one and must equal the id in the inflated layout for the lookup to succeed.
      id = com.zeninfor.operator.YaskawaPro.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeRB;
      RadioButton homeRB = ViewBindings.findChildViewById(rootView, id);
      if (homeRB == null) {
        break missingId;
      }

      id = R.id.install_tv;
      MyTextView installTv = ViewBindings.findChildViewById(rootView, id);
      if (installTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.portfolioRB;
      RadioButton portfolioRB = ViewBindings.findChildViewById(rootView, id);
      if (portfolioRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rightIV;
      ImageView rightIV = ViewBindings.findChildViewById(rootView, id);
      if (rightIV == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // Only presence is checked here, because the field expects any View.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      id = R.id.tv_center_icon;
      MyTextView tvCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterIcon == null) {
        break missingId;
      }

      id = R.id.tv_left_icon;
      MyTextView tvLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftIcon == null) {
        break missingId;
      }

      id = R.id.userNameRB;
      TextView userNameRB = ViewBindings.findChildViewById(rootView, id);
      if (userNameRB == null) {
        break missingId;
      }

      // Reached only when every one of the looked-up views was found; rootView is passed both as
      // the private root and as activityMain.
      return new ActivityHomepageBinding((RelativeLayout) rootView, activityMain, addSite,
          changeGatewayRB, drawerLayout, eventRB, fragmentContainer, homeRB, installTv, navView,
          portfolioRB, radioGroup, rightIV, rlRoot, shadowView, statusView, titleTv, topRL,
          tvCenterIcon, tvLeftIcon, userNameRB);
    }
    // Turns the id of the first missing view into its package:type/name form for the exception
    // message; an id that is not a known resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
