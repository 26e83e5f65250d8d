/*
 * Binds the item_ble_dev layout: a ConstraintLayout root with two required TextViews, bleNameTv
 * and isQrTarget. inflate creates the tree and passes it to bind, which looks up both children and
 * fails with a NullPointerException naming the first id it cannot find.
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

public final class ItemBleDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bleNameTv;

  @NonNull
  public final TextView isQrTarget;

  private ItemBleDevBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleNameTv,
      @NonNull TextView isQrTarget) {
    this.rootView = rootView;
    this.bleNameTv = bleNameTv;
    this.isQrTarget = isQrTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent for layout params but false for attaching keeps the returned view as the row
    // root; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_ble_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDevBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // bleNameTv is checked before isQrTarget, so when both are absent the message names bleNameTv.
    missingId: {
      id = R.id.bleNameTv;
      TextView bleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bleNameTv == null) {
        break missingId;
      }

      id = R.id.isQrTarget;
      TextView isQrTarget = ViewBindings.findChildViewById(rootView, id);
      if (isQrTarget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemBleDevBinding((ConstraintLayout) rootView, bleNameTv, isQrTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
