/*
 * Binds the inverter-settings layout fragment_dongle_gateway_inverter_setting to typed view
 * references. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by id in a fixed order and returns an instance holding them all, or throws an exception that
 * names the first id it could not find. The layout's root must be a LinearLayout, because bind
 * casts it without checking.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDongleGatewayInverterSettingBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as container, because bind passes the root
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This view is not found by id: bind casts the root itself and stores it here, so container and
   * getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 dongleGatewayInverterSettingViewPager;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view argument for null.
   */
  private FragmentDongleGatewayInverterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout container,
      @NonNull ViewPager2 dongleGatewayInverterSettingViewPager,
      @NonNull StatusViewKitkat statusBar, @NonNull TabLayout tabLayout,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.dongleGatewayInverterSettingViewPager = dongleGatewayInverterSettingViewPager;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDongleGatewayInverterSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDongleGatewayInverterSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that attaching can happen separately below. With a non-null
    // parent, the inflater still gives the root layout params generated by that parent.
    View root = inflater.inflate(R.layout.fragment_dongle_gateway_inverter_setting, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDongleGatewayInverterSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a failure can report which view is missing.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return. Control falls to
    // the throw while id still holds the id that failed.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.dongleGatewayInverterSettingViewPager;
      ViewPager2 dongleGatewayInverterSettingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dongleGatewayInverterSettingViewPager == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDongleGatewayInverterSettingBinding((LinearLayout) rootView, cardView,
          container, dongleGatewayInverterSettingViewPager, statusBar, tabLayout, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
