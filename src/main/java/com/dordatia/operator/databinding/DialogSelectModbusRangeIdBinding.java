/*
 * Holds typed references to the views of the dialog_select_modbus_range_id layout: two WheelView
 * controls, each with its own LinearLayout, plus several TextViews under a ConstraintLayout root.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only once all eight are found.
 * The fields are final, so the references cannot change after bind returns, and getRoot gives back
 * the top ConstraintLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.util.WheelView;

public final class DialogSelectModbusRangeIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final WheelView endWheel;

  @NonNull
  public final LinearLayout endWvLl;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView startIdTv;

  @NonNull
  public final WheelView startWheel;

  @NonNull
  public final LinearLayout startWvLl;

  /**
   * Only bind calls this, so each instance is built from views that bind has already checked are
   * present.
   */
  private DialogSelectModbusRangeIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTV, @NonNull TextView confirmTV, @NonNull WheelView endWheel,
      @NonNull LinearLayout endWvLl, @NonNull TextView line1, @NonNull TextView startIdTv,
      @NonNull WheelView startWheel, @NonNull LinearLayout startWvLl) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.confirmTV = confirmTV;
    this.endWheel = endWheel;
    this.endWvLl = endWvLl;
    this.line1 = line1;
    this.startIdTv = startIdTv;
    this.startWheel = startWheel;
    this.startWvLl = startWvLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectModbusRangeIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectModbusRangeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_select_modbus_range_id, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectModbusRangeIdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup stores its id before searching the root's descendants, so after a break, id
    // names the view that was missing; with cancelTV and endWheel both absent, the message reports
    // cancelTV because it is checked first.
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

      id = R.id.endWheel;
      WheelView endWheel = ViewBindings.findChildViewById(rootView, id);
      if (endWheel == null) {
        break missingId;
      }

      id = R.id.endWvLl;
      LinearLayout endWvLl = ViewBindings.findChildViewById(rootView, id);
      if (endWvLl == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.startIdTv;
      TextView startIdTv = ViewBindings.findChildViewById(rootView, id);
      if (startIdTv == null) {
        break missingId;
      }

      id = R.id.startWheel;
      WheelView startWheel = ViewBindings.findChildViewById(rootView, id);
      if (startWheel == null) {
        break missingId;
      }

      id = R.id.startWvLl;
      LinearLayout startWvLl = ViewBindings.findChildViewById(rootView, id);
      if (startWvLl == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even when every
      // child was found.
      return new DialogSelectModbusRangeIdBinding((ConstraintLayout) rootView, cancelTV, confirmTV,
          endWheel, endWvLl, line1, startIdTv, startWheel, startWvLl);
    }
    // Converts the integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
