/*
 * Wraps the dialog_new_bank_main_handle layout in an object holding two image views and a text
 * view under a LinearLayout root. Inflation always passes through bind, which looks up cloudIV,
 * controlIV and rightTV in that order. Bind returns the holder only when all three exist, so its
 * public fields are never null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogNewBankMainHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudIV;

  @NonNull
  public final ImageView controlIV;

  @NonNull
  public final TextView rightTV;

  private DialogNewBankMainHandleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudIV, @NonNull ImageView controlIV, @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.cloudIV = cloudIV;
    this.controlIV = controlIV;
    this.rightTV = rightTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBankMainHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBankMainHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind works on the layout root itself. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_new_bank_main_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBankMainHandleBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break always leaves id on the view that
      // was not found.
      id = R.id.cloudIV;
      // The assignment casts the generic result, so a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView cloudIV = ViewBindings.findChildViewById(rootView, id);
      if (cloudIV == null) {
        break missingId;
      }

      id = R.id.controlIV;
      ImageView controlIV = ViewBindings.findChildViewById(rootView, id);
      if (controlIV == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new DialogNewBankMainHandleBinding((LinearLayout) rootView, cloudIV, controlIV,
          rightTV);
    }
    // For example, if cloudIV is present but controlIV is not, id still holds R.id.controlIV, and
    // the message names it without checking rightTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
