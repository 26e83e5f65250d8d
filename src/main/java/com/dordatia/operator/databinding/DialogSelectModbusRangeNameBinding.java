/*
 * Holds typed references to the views of the dialog_select_modbus_range_name layout: one WheelView
 * and four TextViews under a ConstraintLayout root. Inflating creates the tree and hands its root
 * to bind. bind looks up the five children by id in a fixed order and builds the holder only when
 * none is missing. The fields are final, so the references stay fixed after bind returns.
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
import com.dordatia.operator.util.WheelView;

public final class DialogSelectModbusRangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView line1;

  @NonNull
  public final WheelView nameWheel;

  @NonNull
  public final TextView tipsTv1;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null.
   */
  private DialogSelectModbusRangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTV, @NonNull TextView confirmTV, @NonNull TextView line1,
      @NonNull WheelView nameWheel, @NonNull TextView tipsTv1) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.confirmTV = confirmTV;
    this.line1 = line1;
    this.nameWheel = nameWheel;
    this.tipsTv1 = tipsTv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectModbusRangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectModbusRangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; if it attached, it would
    // return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_select_modbus_range_name, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectModbusRangeNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if line1 and
    // tipsTv1 are both absent, line1 is reported because it comes earlier.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.confirmTV;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nameWheel;
      WheelView nameWheel = ViewBindings.findChildViewById(rootView, id);
      if (nameWheel == null) {
        break missingId;
      }

      id = R.id.tipsTv1;
      TextView tipsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is a View type other than
      // ConstraintLayout.
      return new DialogSelectModbusRangeNameBinding((ConstraintLayout) rootView, cancelTV,
          confirmTV, line1, nameWheel, tipsTv1);
    }
    // Resolves the id to its resource name, so the message names the view instead of giving a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
