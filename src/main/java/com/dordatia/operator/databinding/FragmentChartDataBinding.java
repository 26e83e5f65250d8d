/*
 * Gives typed access to the chart-data layout, a RelativeLayout holding nine TextViews, four
 * RadioButtons, a RadioGroup, a WVJBWebView and a MaterialCardView. inflate creates the tree and
 * bind resolves the sixteen children in declaration order, stopping at the first absent one; only
 * when all are found does the private constructor store them in final public fields, so a returned
 * binding holds no null view. The root stays private and is reached through getRoot.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentChartDataBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers get the layout subclass without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView annualTV;

  @NonNull
  public final TextView annualUnitTV;

  @NonNull
  public final RadioGroup barRadioGroup;

  /**
   * Typed as WVJBWebView, so the view with this id must be of that class for the assignment in
   * bind to succeed without a ClassCastException.
   */
  @NonNull
  public final WVJBWebView mSelfWebView;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final RadioButton monthRB;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final RadioButton pacRB;

  @NonNull
  public final TextView pacTV;

  @NonNull
  public final TextView pacUnitTV;

  @NonNull
  public final RadioButton selectTimeRB;

  @NonNull
  public final TextView todayTV;

  @NonNull
  public final TextView todayUnitTV;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final TextView totalUnitTV;

  @NonNull
  public final RadioButton yearRB;

  /**
   * The constructor only copies its seventeen arguments into fields; every check on them happens
   * in bind, its only caller in this class.
   */
  private FragmentChartDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView annualTV,
      @NonNull TextView annualUnitTV, @NonNull RadioGroup barRadioGroup,
      @NonNull WVJBWebView mSelfWebView, @NonNull MaterialCardView mc1,
      @NonNull RadioButton monthRB, @NonNull TextView monthTV, @NonNull RadioButton pacRB,
      @NonNull TextView pacTV, @NonNull TextView pacUnitTV, @NonNull RadioButton selectTimeRB,
      @NonNull TextView todayTV, @NonNull TextView todayUnitTV, @NonNull TextView totalTV,
      @NonNull TextView totalUnitTV, @NonNull RadioButton yearRB) {
    this.rootView = rootView;
    this.annualTV = annualTV;
    this.annualUnitTV = annualUnitTV;
    this.barRadioGroup = barRadioGroup;
    this.mSelfWebView = mSelfWebView;
    this.mc1 = mc1;
    this.monthRB = monthRB;
    this.monthTV = monthTV;
    this.pacRB = pacRB;
    this.pacTV = pacTV;
    this.pacUnitTV = pacUnitTV;
    this.selectTimeRB = selectTimeRB;
    this.todayTV = todayTV;
    this.todayUnitTV = todayUnitTV;
    this.totalTV = totalTV;
    this.totalUnitTV = totalUnitTV;
    this.yearRB = yearRB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below and
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; returning from
    // inside it is the only way to skip the throw below.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.annualTV;
      TextView annualTV = ViewBindings.findChildViewById(rootView, id);
      if (annualTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.annualUnitTV;
      TextView annualUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (annualUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.barRadioGroup;
      RadioGroup barRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (barRadioGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mSelfWebView;
      WVJBWebView mSelfWebView = ViewBindings.findChildViewById(rootView, id);
      if (mSelfWebView == null) {
        break missingId;
      }

      // This id and the one for monthTV come from the operator package's R, while the others use
      // com.zeninfor.operator.YaskawaPro.R; any of them works as long as a view with that id lies
      // under rootView.
      id = R.id.mc_1;
      MaterialCardView mc1 = ViewBindings.findChildViewById(rootView, id);
      if (mc1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.monthRB;
      RadioButton monthRB = ViewBindings.findChildViewById(rootView, id);
      if (monthRB == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacRB;
      RadioButton pacRB = ViewBindings.findChildViewById(rootView, id);
      if (pacRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacTV;
      TextView pacTV = ViewBindings.findChildViewById(rootView, id);
      if (pacTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacUnitTV;
      TextView pacUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (pacUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectTimeRB;
      RadioButton selectTimeRB = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayTV;
      TextView todayTV = ViewBindings.findChildViewById(rootView, id);
      if (todayTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayUnitTV;
      TextView todayUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (todayUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalUnitTV;
      TextView totalUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitTV == null) {
        break missingId;
      }

      // Checked last, so if both pacTV and yearRB are missing, the exception names pacTV, because
      // its check runs first and breaks out.
      id = com.zeninfor.operator.YaskawaPro.R.id.yearRB;
      RadioButton yearRB = ViewBindings.findChildViewById(rootView, id);
      if (yearRB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even after all sixteen lookups succeeded.
      return new FragmentChartDataBinding((RelativeLayout) rootView, annualTV, annualUnitTV,
          barRadioGroup, mSelfWebView, mc1, monthRB, monthTV, pacRB, pacTV, pacUnitTV, selectTimeRB,
          todayTV, todayUnitTV, totalTV, totalUnitTV, yearRB);
    }
    // The message is the fixed prefix followed by the resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
