/*
 * Exposes the views of the fragment_blank_head_one layout: a centerLine view and eleven TextViews,
 * eight of whose IDs name daily charge and discharge figures in Ah, hours, times and kWh. The
 * inflate overloads produce the view tree. bind then finds each child by ID in declaration order
 * and either builds the binding or throws, naming the first ID it could not find. Unlike a
 * LinearLayout-rooted binding, this one expects a ConstraintLayout at the top.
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

public final class FragmentBlankHeadOneBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the inflated root to that class; getRoot returns
   * this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView dailyChargeAhTV;

  @NonNull
  public final TextView dailyChargeHoursTV;

  @NonNull
  public final TextView dailyChargeTimesTV;

  @NonNull
  public final TextView dailyChargekwhTV;

  @NonNull
  public final TextView dailyDischargeAhTV;

  @NonNull
  public final TextView dailyDischargeHoursTV;

  @NonNull
  public final TextView dailyDischargeTimesTV;

  @NonNull
  public final TextView dailyDischargekwhTV;

  @NonNull
  public final TextView tcTv;

  @NonNull
  public final TextView tctTv;

  @NonNull
  public final TextView tdTv;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields are
   * declared.
   */
  private FragmentBlankHeadOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerLine, @NonNull TextView dailyChargeAhTV,
      @NonNull TextView dailyChargeHoursTV, @NonNull TextView dailyChargeTimesTV,
      @NonNull TextView dailyChargekwhTV, @NonNull TextView dailyDischargeAhTV,
      @NonNull TextView dailyDischargeHoursTV, @NonNull TextView dailyDischargeTimesTV,
      @NonNull TextView dailyDischargekwhTV, @NonNull TextView tcTv, @NonNull TextView tctTv,
      @NonNull TextView tdTv) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.dailyChargeAhTV = dailyChargeAhTV;
    this.dailyChargeHoursTV = dailyChargeHoursTV;
    this.dailyChargeTimesTV = dailyChargeTimesTV;
    this.dailyChargekwhTV = dailyChargekwhTV;
    this.dailyDischargeAhTV = dailyDischargeAhTV;
    this.dailyDischargeHoursTV = dailyDischargeHoursTV;
    this.dailyDischargeTimesTV = dailyDischargeTimesTV;
    this.dailyDischargekwhTV = dailyDischargekwhTV;
    this.tcTv = tcTv;
    this.tctTv = tctTv;
    this.tdTv = tdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankHeadOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankHeadOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attachToParent flag is handled by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blank_head_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView ran, the inflated root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBlankHeadOneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this block with id still holding the missing view's ID; the
    // return inside runs only when all twelve children were found.
    missingId: {
      id = R.id.centerLine;
      // Returns null when no descendant of rootView carries the ID, including when rootView is not
      // a ViewGroup.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyChargeAhTV;
      TextView dailyChargeAhTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyChargeAhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyChargeHoursTV;
      TextView dailyChargeHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyChargeHoursTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyChargeTimesTV;
      TextView dailyChargeTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyChargeTimesTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyChargekwhTV;
      TextView dailyChargekwhTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyChargekwhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyDischargeAhTV;
      TextView dailyDischargeAhTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyDischargeAhTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyDischargeHoursTV;
      TextView dailyDischargeHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyDischargeHoursTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyDischargeTimesTV;
      TextView dailyDischargeTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyDischargeTimesTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dailyDischargekwhTV;
      TextView dailyDischargekwhTV = ViewBindings.findChildViewById(rootView, id);
      if (dailyDischargekwhTV == null) {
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

      // Arguments follow the constructor's parameter order; since most are TextViews, swapping two
      // would still compile but bind the wrong widgets to fields.
      return new FragmentBlankHeadOneBinding((ConstraintLayout) rootView, centerLine,
          dailyChargeAhTV, dailyChargeHoursTV, dailyChargeTimesTV, dailyChargekwhTV,
          dailyDischargeAhTV, dailyDischargeHoursTV, dailyDischargeTimesTV, dailyDischargekwhTV,
          tcTv, tctTv, tdTv);
    }
    // For example, if the layout lacked tdTv but had every earlier view, id equals R.id.tdTv here
    // and the message ends with "id/tdTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
