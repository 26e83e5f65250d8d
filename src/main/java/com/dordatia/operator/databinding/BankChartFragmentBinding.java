/*
 * Binds the bank chart screen: a LinearLayout root holding a tab bar, a ViewPager2 for chart
 * pages, a centre guideline, a toolbar, a status view and five text views for totals. inflate
 * inflates the layout and passes the root to bind, which looks up all ten children by id in
 * declaration order. If every lookup succeeds it builds the binding; otherwise it throws with the
 * name of the first id that was not found. The binding holds references only and adds no behaviour
 * to the views.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

/**
 * All fields are final and non-null once built, so callers can use any of them without a null
 * check.
 */
public final class BankChartFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout bankChartTabLayout;

  @NonNull
  public final ViewPager2 bankChartViewPager;

  /**
   * Guideline is a ConstraintLayout helper, so the view with this id is expected somewhere under a
   * ConstraintLayout inside the LinearLayout root.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final TextView totalChargeTips;

  @NonNull
  public final TextView totalChargingPower;

  @NonNull
  public final TextView totalDischargeElectricEnergy;

  @NonNull
  public final TextView totalDischargePower;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private BankChartFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout bankChartTabLayout, @NonNull ViewPager2 bankChartViewPager,
      @NonNull Guideline centerLine, @NonNull MyToolBar toolbar, @NonNull TextView totalCharge,
      @NonNull TextView totalChargeTips, @NonNull TextView totalChargingPower,
      @NonNull TextView totalDischargeElectricEnergy, @NonNull TextView totalDischargePower,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.bankChartTabLayout = bankChartTabLayout;
    this.bankChartViewPager = bankChartViewPager;
    this.centerLine = centerLine;
    this.toolbar = toolbar;
    this.totalCharge = totalCharge;
    this.totalChargeTips = totalChargeTips;
    this.totalChargingPower = totalChargingPower;
    this.totalDischargeElectricEnergy = totalDischargeElectricEnergy;
    this.totalDischargePower = totalDischargePower;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_chart_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankChartFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The order of these ten lookups decides which id is reported; for example, with totalCharge
      // and viewStatus both absent, only totalCharge is named.
      id = com.zeninfor.operator.YaskawaPro.R.id.bankChartTabLayout;
      TabLayout bankChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankChartTabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.bankChartViewPager;
      ViewPager2 bankChartViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bankChartViewPager == null) {
        break missingId;
      }

      // A Guideline is still a View with an id, so the lookup finds it like any other child.
      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalCharge;
      TextView totalCharge = ViewBindings.findChildViewById(rootView, id);
      if (totalCharge == null) {
        break missingId;
      }

      // totalChargeTips takes its id from the R class imported at the top, while most of its
      // neighbours use the fully qualified R class.
      id = R.id.totalChargeTips;
      TextView totalChargeTips = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeTips == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargingPower;
      TextView totalChargingPower = ViewBindings.findChildViewById(rootView, id);
      if (totalChargingPower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeElectricEnergy;
      TextView totalDischargeElectricEnergy = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeElectricEnergy == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargePower;
      TextView totalDischargePower = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargePower == null) {
        break missingId;
      }

      // The layout id is view_status; the field name viewStatus is its camel-case form.
      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children were found, so a missing
      // child is reported before a wrong root type.
      return new BankChartFragmentBinding((LinearLayout) rootView, bankChartTabLayout,
          bankChartViewPager, centerLine, toolbar, totalCharge, totalChargeTips, totalChargingPower,
          totalDischargeElectricEnergy, totalDischargePower, viewStatus);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
