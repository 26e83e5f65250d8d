/*
 * Exposes the views of the fragment_blank_head_two layout: a centerLine view, the tcTv, tctTv and
 * tdTv TextViews, and eight TextViews whose IDs name total charge and discharge figures in Ah,
 * hours, times and kWh. inflate creates the view tree and always delegates to bind. bind resolves
 * each ID in a fixed order and returns a binding only when all twelve children exist. Otherwise it
 * throws with the name of the first ID it could not find. The root must be a ConstraintLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentBlankHeadTwoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its type matches the cast bind applies to the inflated
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a widget type, so bind accepts any kind of view under this ID.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView tcTv;

  @NonNull
  public final TextView tctTv;

  @NonNull
  public final TextView tdTv;

  @NonNull
  public final TextView totalChargeAhTV;

  @NonNull
  public final TextView totalChargeHoursTV;

  @NonNull
  public final TextView totalChargeTimesTV;

  @NonNull
  public final TextView totalChargekwhTV;

  @NonNull
  public final TextView totalDischargeAhTV;

  @NonNull
  public final TextView totalDischargeHoursTV;

  @NonNull
  public final TextView totalDischargeTimesTV;

  @NonNull
  public final TextView totalDischargekwhTV;

  private FragmentBlankHeadTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerLine, @NonNull TextView tcTv, @NonNull TextView tctTv,
      @NonNull TextView tdTv, @NonNull TextView totalChargeAhTV,
      @NonNull TextView totalChargeHoursTV, @NonNull TextView totalChargeTimesTV,
      @NonNull TextView totalChargekwhTV, @NonNull TextView totalDischargeAhTV,
      @NonNull TextView totalDischargeHoursTV, @NonNull TextView totalDischargeTimesTV,
      @NonNull TextView totalDischargekwhTV) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.tcTv = tcTv;
    this.tctTv = tctTv;
    this.tdTv = tdTv;
    this.totalChargeAhTV = totalChargeAhTV;
    this.totalChargeHoursTV = totalChargeHoursTV;
    this.totalChargeTimesTV = totalChargeTimesTV;
    this.totalChargekwhTV = totalChargekwhTV;
    this.totalDischargeAhTV = totalDischargeAhTV;
    this.totalDischargeHoursTV = totalDischargeHoursTV;
    this.totalDischargeTimesTV = totalDischargeTimesTV;
    this.totalDischargekwhTV = totalDischargekwhTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankHeadTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and the
    // caller decides where its root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankHeadTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when parent is non-null it still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_blank_head_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not root was just added to parent, so a missing view throws while root
    // may already be attached.
    return bind(root);
  }

  @NonNull
  public static FragmentBlankHeadTwoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the error path, with id left at the value
    // set just before that lookup.
    missingId: {
      id = R.id.centerLine;
      // Searches only below rootView, so an ID placed on the root element itself would not be
      // found and would be reported as missing.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.tcTv;
      TextView tcTv = ViewBindings.findChildViewById(rootView, id);
      if (tcTv == null) {
        break missingId;
      }

      id = R.id.tctTv;
      TextView tctTv = ViewBindings.findChildViewById(rootView, id);
      if (tctTv == null) {
        break missingId;
      }

      id = R.id.tdTv;
      TextView tdTv = ViewBindings.findChildViewById(rootView, id);
      if (tdTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargeAhTV;
      TextView totalChargeAhTV = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeAhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargeHoursTV;
      TextView totalChargeHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeHoursTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargeTimesTV;
      TextView totalChargeTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeTimesTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalChargekwhTV;
      TextView totalChargekwhTV = ViewBindings.findChildViewById(rootView, id);
      if (totalChargekwhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeAhTV;
      TextView totalDischargeAhTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeAhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeHoursTV;
      TextView totalDischargeHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeHoursTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargeTimesTV;
      TextView totalDischargeTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargeTimesTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDischargekwhTV;
      TextView totalDischargekwhTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDischargekwhTV == null) {
        break missingId;
      }

      // Twelve checked views plus the cast root go to the constructor; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentBlankHeadTwoBinding((ConstraintLayout) rootView, centerLine, tcTv, tctTv,
          tdTv, totalChargeAhTV, totalChargeHoursTV, totalChargeTimesTV, totalChargekwhTV,
          totalDischargeAhTV, totalDischargeHoursTV, totalDischargeTimesTV, totalDischargekwhTV);
    }
    // Only the first missing view in lookup order is reported; for instance, a layout without
    // totalChargekwhTV but with everything before it yields a message ending in
    // "id/totalChargekwhTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
