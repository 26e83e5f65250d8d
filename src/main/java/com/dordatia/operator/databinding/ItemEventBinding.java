/*
 * Gives typed access to a layout whose root is a ConstraintLayout with eight TextViews. inflate
 * builds the tree and calls bind, which looks up each TextView by ID in declaration order and
 * constructs the binding once all are present; otherwise it throws NullPointerException with the
 * resource name of the first one missing.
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

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentValueTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView errorTypeTv;

  @NonNull
  public final TextView gatewayIdTv;

  @NonNull
  public final TextView mTv1;

  @NonNull
  public final TextView mTv2;

  @NonNull
  public final TextView modbusIdTv;

  @NonNull
  public final TextView timeTv;

  private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentValueTv,
      @NonNull TextView descriptionTv, @NonNull TextView errorTypeTv, @NonNull TextView gatewayIdTv,
      @NonNull TextView mTv1, @NonNull TextView mTv2, @NonNull TextView modbusIdTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentValueTv = contentValueTv;
    this.descriptionTv = descriptionTv;
    this.errorTypeTv = errorTypeTv;
    this.gatewayIdTv = gatewayIdTv;
    this.mTv1 = mTv1;
    this.mTv2 = mTv2;
    this.modbusIdTv = modbusIdTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout attributes against it, while
    // attachment stays manual so the inflated root, not the parent, is bound. attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    // Each step assigns id before searching, so a break leaves id on the lookup that failed; if
    // only modbusIdTv is absent, the first six lookups pass and the message names R.id.modbusIdTv.
    missingId: {
      id = R.id.contentValueTv;
      TextView contentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (contentValueTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.errorTypeTv;
      TextView errorTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTypeTv == null) {
        break missingId;
      }

      id = R.id.gatewayIdTv;
      TextView gatewayIdTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayIdTv == null) {
        break missingId;
      }

      id = R.id.mTv1;
      TextView mTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mTv1 == null) {
        break missingId;
      }

      id = R.id.mTv2;
      TextView mTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mTv2 == null) {
        break missingId;
      }

      id = R.id.modbusIdTv;
      TextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdTv == null) {
        break missingId;
      }

      // Unlike the other seven, this ID comes from another package's generated R class.
      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemEventBinding((ConstraintLayout) rootView, contentValueTv, descriptionTv,
          errorTypeTv, gatewayIdTv, mTv1, mTv2, modbusIdTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
