/*
 * Binds a layout whose root is itself a MaterialButton, so there is no child lookup. The root and
 * contentTv are the same button object. inflate creates the layout and attaches it only on
 * request, then bind checks for null and casts.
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

public final class ItemInvMainBMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton contentTv;

  private ItemInvMainBMenuBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvMainBMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the button carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvMainBMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the button itself, because attachToRoot is false. Attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_inv_main_b_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvMainBMenuBinding bind(@NonNull View rootView) {
    // Guards against a null argument with a NullPointerException whose message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is its own content view. A root of any other type throws ClassCastException here.
    MaterialButton contentTv = (MaterialButton) rootView;

    // Both fields refer to the same object, so a change through either one shows in the other.
    return new ItemInvMainBMenuBinding((MaterialButton) rootView, contentTv);
  }
}
