/*
 * Holds typed references to the root and twelve child views of the item_bank_history_run_status
 * layout, so callers can set its texts without repeated lookups. Either inflate overload builds
 * the view tree from that layout and hands its root to bind. bind finds every required child by id
 * and builds the binding only when all of them are present. A missing child stops bind with a
 * NullPointerException naming the id, and the fields never change after construction.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemBankHistoryRunStatusBinding implements ViewBinding {
  /**
   * The ConstraintLayout given to bind; getRoot returns it, so callers add this view, not one of
   * its children, to a parent or list.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout positioning helpers that draw nothing, yet they are
   * required like the text views, so bind fails if either id is absent.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView operatingSideTv;

  @NonNull
  public final TextView operatingSideValueTv;

  @NonNull
  public final TextView registerAddressTv;

  @NonNull
  public final TextView registerAddressValueTv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView registerTypeTv;

  @NonNull
  public final TextView registerTypeValueTv;

  @NonNull
  public final TextView registerValueTv;

  @NonNull
  public final TextView runStatusTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ItemBankHistoryRunStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Guideline guideline,
      @NonNull TextView operatingSideTv, @NonNull TextView operatingSideValueTv,
      @NonNull TextView registerAddressTv, @NonNull TextView registerAddressValueTv,
      @NonNull TextView registerTv, @NonNull TextView registerTypeTv,
      @NonNull TextView registerTypeValueTv, @NonNull TextView registerValueTv,
      @NonNull TextView runStatusTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.guideline = guideline;
    this.operatingSideTv = operatingSideTv;
    this.operatingSideValueTv = operatingSideValueTv;
    this.registerAddressTv = registerAddressTv;
    this.registerAddressValueTv = registerAddressValueTv;
    this.registerTv = registerTv;
    this.registerTypeTv = registerTypeTv;
    this.registerTypeValueTv = registerTypeValueTv;
    this.registerValueTv = registerValueTv;
    this.runStatusTv = runStatusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankHistoryRunStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the row goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankHistoryRunStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to parent while
    // still returning the row's own root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_bank_history_run_status, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankHistoryRunStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that was not found; only a complete set reaches the return. Lookups run in a fixed
    // order, so the first missing id is reported even when later ones are also missing.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Example: if barrier1 and guideline are found but operatingSideTv is not, id equals
      // R.id.operatingSideTv when the break runs, and the exception names that id.
      id = R.id.operatingSideTv;
      TextView operatingSideTv = ViewBindings.findChildViewById(rootView, id);
      if (operatingSideTv == null) {
        break missingId;
      }

      id = R.id.operatingSideValueTv;
      TextView operatingSideValueTv = ViewBindings.findChildViewById(rootView, id);
      if (operatingSideValueTv == null) {
        break missingId;
      }

      id = R.id.registerAddressTv;
      TextView registerAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAddressTv == null) {
        break missingId;
      }

      id = R.id.registerAddressValueTv;
      TextView registerAddressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAddressValueTv == null) {
        break missingId;
      }

      id = R.id.registerTv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.registerTypeTv;
      TextView registerTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTypeTv == null) {
        break missingId;
      }

      id = R.id.registerTypeValueTv;
      TextView registerTypeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTypeValueTv == null) {
        break missingId;
      }

      id = R.id.registerValueTv;
      TextView registerValueTv = ViewBindings.findChildViewById(rootView, id);
      if (registerValueTv == null) {
        break missingId;
      }

      id = R.id.runStatusTv;
      TextView runStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (runStatusTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view inflated from a different layout.
      return new ItemBankHistoryRunStatusBinding((ConstraintLayout) rootView, barrier1, guideline,
          operatingSideTv, operatingSideValueTv, registerAddressTv, registerAddressValueTv,
          registerTv, registerTypeTv, registerTypeValueTv, registerValueTv, runStatusTv, timeTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
