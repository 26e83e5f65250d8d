/*
 * Binds the item_register_group_name layout, whose only view is a MaterialButton root; bind checks
 * the root for null and casts it, with no child lookups.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class ItemRegisterGroupNameBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Not a child: the same MaterialButton as rootView, so group and getRoot() are one object.
   */
  @NonNull
  public final MaterialButton group;

  private ItemRegisterGroupNameBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_register_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterGroupNameBinding bind(@NonNull View rootView) {
    // This guard stays because @NonNull is not enforced at runtime; a null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    MaterialButton group = (MaterialButton) rootView;

    return new ItemRegisterGroupNameBinding((MaterialButton) rootView, group);
  }
}
