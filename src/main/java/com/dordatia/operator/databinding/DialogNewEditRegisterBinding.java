/*
 * Wraps the dialog_new_edit_register layout in an object holding six text views and an EditText
 * under a LinearLayout root. Both inflate overloads end in bind, which checks seven children in a
 * fixed order. Bind builds the holder only when every one is found, so callers can read any field
 * directly. On a missing view it throws, naming the first absent id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogNewEditRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same view bind was called with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView rangeTV;

  @NonNull
  public final TextView registerNameTV;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView unitTV;

  private DialogNewEditRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTV, @NonNull EditText contentET, @NonNull TextView rangeTV,
      @NonNull TextView registerNameTV, @NonNull TextView sureTV, @NonNull TextView titleTV,
      @NonNull TextView unitTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.contentET = contentET;
    this.rangeTV = rangeTV;
    this.registerNameTV = registerNameTV;
    this.sureTV = sureTV;
    this.titleTV = titleTV;
    this.unitTV = unitTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewEditRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given layout parameters from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewEditRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view passed to bind is the layout root. When attachToParent
    // is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.dialog_new_edit_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewEditRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // A successful run falls through all seven checks to the return. Any break jumps past it with
    // id set to the failed lookup.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentET;
      // Cast by the assignment to EditText; a view of another type with this id throws
      // ClassCastException rather than breaking out.
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rangeTV;
      TextView rangeTV = ViewBindings.findChildViewById(rootView, id);
      if (rangeTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.registerNameTV;
      TextView registerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (registerNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Checked last, so with all other six present a missing unitTV costs six successful lookups
      // before the throw.
      id = com.zeninfor.operator.YaskawaPro.R.id.unitTV;
      TextView unitTV = ViewBindings.findChildViewById(rootView, id);
      if (unitTV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind received a LinearLayout.
      return new DialogNewEditRegisterBinding((LinearLayout) rootView, cancelTV, contentET,
          rangeTV, registerNameTV, sureTV, titleTV, unitTV);
    }
    // For example, if rangeTV is absent, cancelTV and contentET were found first, and the message
    // names rangeTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
