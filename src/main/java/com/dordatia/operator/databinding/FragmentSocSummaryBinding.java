/*
 * Binds the views of the fragment_soc_summary layout, whose root is a ConstraintLayout, to typed
 * final fields so callers reach each view without repeated lookups. Both inflate overloads build
 * the view tree and pass its root to bind, and bind can also be called on a tree that is already
 * inflated. bind resolves every required child in a fixed order and either returns a binding with
 * all fields set or throws, naming the first id it could not find. After construction the binding
 * only holds references and does no further lookups.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * Every public field is required, so a layout variant that lacks any of these views cannot be
 * bound at all.
 */
public final class FragmentSocSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; rootLayout refers to this same object, because bind assigns both
   * from casts of one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline cLine;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references together.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ratedChargeTv;

  @NonNull
  public final TextView ratedChargeValueTv;

  @NonNull
  public final TextView ratedDischargeTv;

  @NonNull
  public final TextView ratedDischargeValueTv;

  /**
   * Not a separate child: bind casts the root instead of searching for it, so this equals what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView soHMaxTv;

  @NonNull
  public final TextView soHMinTv;

  @NonNull
  public final TextView socMaxTv;

  @NonNull
  public final TextView socMinTv;

  @NonNull
  public final TextView socValue;

  @NonNull
  public final Group viewGroup;

  /**
   * Private so that instances come only from bind, after each argument has been found non-null.
   */
  private FragmentSocSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Guideline cLine, @NonNull View line, @NonNull View line1,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView msgTv, @NonNull ProgressBar progressBar, @NonNull TextView ratedChargeTv,
      @NonNull TextView ratedChargeValueTv, @NonNull TextView ratedDischargeTv,
      @NonNull TextView ratedDischargeValueTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView soHMaxTv, @NonNull TextView soHMinTv, @NonNull TextView socMaxTv,
      @NonNull TextView socMinTv, @NonNull TextView socValue, @NonNull Group viewGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cLine = cLine;
    this.line = line;
    this.line1 = line1;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.msgTv = msgTv;
    this.progressBar = progressBar;
    this.ratedChargeTv = ratedChargeTv;
    this.ratedChargeValueTv = ratedChargeValueTv;
    this.ratedDischargeTv = ratedDischargeTv;
    this.ratedDischargeValueTv = ratedDischargeValueTv;
    this.rootLayout = rootLayout;
    this.soHMaxTv = soHMaxTv;
    this.soHMinTv = soHMinTv;
    this.socMaxTv = socMaxTv;
    this.socMinTv = socMinTv;
    this.socValue = socValue;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to be resolved against, and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentSocSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false still lets the parent supply layout params,
    // while attaching is done explicitly below; attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_soc_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is assigned to the field type, so a view with the right id but an
   * incompatible class throws ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public static FragmentSocSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id holding the id just tried.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's descendants but never matches the root itself, which
      // is why rootLayout is taken by cast further down.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cLine;
      Guideline cLine = ViewBindings.findChildViewById(rootView, id);
      if (cLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ratedChargeTv;
      TextView ratedChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (ratedChargeTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ratedChargeValueTv;
      TextView ratedChargeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ratedChargeValueTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ratedDischargeTv;
      TextView ratedDischargeTv = ViewBindings.findChildViewById(rootView, id);
      if (ratedDischargeTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ratedDischargeValueTv;
      TextView ratedDischargeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ratedDischargeValueTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after every
      // earlier lookup has passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.soHMaxTv;
      TextView soHMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (soHMaxTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.soHMinTv;
      TextView soHMinTv = ViewBindings.findChildViewById(rootView, id);
      if (soHMinTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.socMaxTv;
      TextView socMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (socMaxTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.socMinTv;
      TextView socMinTv = ViewBindings.findChildViewById(rootView, id);
      if (socMinTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.socValue;
      TextView socValue = ViewBindings.findChildViewById(rootView, id);
      if (socValue == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewGroup;
      Group viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // Lookups above run in field order, so when several views are missing, the one reported is
      // the first in this list, barrier.
      return new FragmentSocSummaryBinding((ConstraintLayout) rootView, barrier, cLine, line, line1,
          loadingGroup, loadingProgressBar, msgTv, progressBar, ratedChargeTv, ratedChargeValueTv,
          ratedDischargeTv, ratedDischargeValueTv, rootLayout, soHMaxTv, soHMinTv, socMaxTv,
          socMinTv, socValue, viewGroup);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it leaves inflate as well as bind without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
