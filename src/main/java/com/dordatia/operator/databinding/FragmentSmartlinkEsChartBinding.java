/*
 * Binds the fragment_smartlink_es_chart layout, whose root is a SwipeRefreshLayout. The layout
 * holds a constraint Barrier, a TabLayout, a ViewPager2 and eight TextViews arranged as value and
 * description pairs for charge, charging power, discharge energy and discharge power. The inflate
 * overloads create the tree and pass it to bind. bind checks each child in order and builds the
 * binding only if all are present. The root itself is exposed twice: through getRoot and through
 * the swipeRefreshLayout field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSmartlinkEsChartBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final TextView totalChargeDes;

  @NonNull
  public final TextView totalChargingPower;

  @NonNull
  public final TextView totalChargingPowerDes;

  @NonNull
  public final TextView totalDischargeElectricEnergy;

  @NonNull
  public final TextView totalDischargeElectricEnergyDesTv;

  @NonNull
  public final TextView totalDischargePower;

  @NonNull
  public final TextView totalDischargePowerDes;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * rootView and swipeRefreshLayout receive the same object from bind, so either reference can be
   * used to control refreshing.
   */
  private FragmentSmartlinkEsChartBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Barrier barrier, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView totalCharge,
      @NonNull TextView totalChargeDes, @NonNull TextView totalChargingPower,
      @NonNull TextView totalChargingPowerDes, @NonNull TextView totalDischargeElectricEnergy,
      @NonNull TextView totalDischargeElectricEnergyDesTv, @NonNull TextView totalDischargePower,
      @NonNull TextView totalDischargePowerDes, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.totalCharge = totalCharge;
    this.totalChargeDes = totalChargeDes;
    this.totalChargingPower = totalChargingPower;
    this.totalChargingPowerDes = totalChargingPowerDes;
    this.totalDischargeElectricEnergy = totalDischargeElectricEnergy;
    this.totalDischargeElectricEnergyDesTv = totalDischargeElectricEnergyDesTv;
    this.totalDischargePower = totalDischargePower;
    this.totalDischargePowerDes = totalDischargePowerDes;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartlinkEsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the SwipeRefreshLayout root is detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartlinkEsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to derive layout params. The actual attach happens below
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_smartlink_es_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartlinkEsChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup stores its id in id before searching, and any null result breaks out to the
    // error path with that id. The order here is the order in which missing views are reported.
    missingId: {
      // A Barrier is a ConstraintLayout helper, so it exists as a view under the root and must be
      // found like the others.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // swipeRefreshLayout is the root, not a child, so it needs no id lookup and cannot be
      // missing. Because this cast runs before the remaining lookups, a root of another type
      // throws ClassCastException here, even if tabLayout or later views are also absent.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalCharge;
      TextView totalCharge = ViewBindings.findChildViewById(rootView, id);
      if (totalCharge == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargeDes;
      TextView totalChargeDes = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeDes == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargingPower;
      TextView totalChargingPower = ViewBindings.findChildViewById(rootView, id);
      if (totalChargingPower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargingPowerDes;
      TextView totalChargingPowerDes = ViewBindings.findChildViewById(rootView, id);
      if (totalChargingPowerDes == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeElectricEnergy;
      TextView totalDischargeElectricEnergy = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeElectricEnergy == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeElectricEnergyDesTv;
      TextView totalDischargeElectricEnergyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeElectricEnergyDesTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargePower;
      TextView totalDischargePower = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargePower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargePowerDes;
      TextView totalDischargePowerDes = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargePowerDes == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout a second time for the rootView parameter. The cast
      // cannot fail here, because the same cast already succeeded above.
      return new FragmentSmartlinkEsChartBinding((SwipeRefreshLayout) rootView, barrier,
          swipeRefreshLayout, tabLayout, totalCharge, totalChargeDes, totalChargingPower,
          totalChargingPowerDes, totalDischargeElectricEnergy, totalDischargeElectricEnergyDesTv,
          totalDischargePower, totalDischargePowerDes, viewPager2);
    }
    // Builds the exception text from the resource name of the first missing child, e.g. if all
    // views up to totalChargingPower are present but totalChargingPowerDes is not, that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
