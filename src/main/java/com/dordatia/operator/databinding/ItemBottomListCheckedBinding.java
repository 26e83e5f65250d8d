/*
 * Binds the item_bottom_list_checked layout, whose root is itself an AppCompatCheckedTextView.
 * bind has no children to search, so it cannot fail on a missing id. The root is stored both as
 * rootView and as checkBox, and both fields refer to the same view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemBottomListCheckedBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView checkBox;

  private ItemBottomListCheckedBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomListCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomListCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bottom_list_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomListCheckedBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message rootView, instead of a
    // failure further on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the checkBox field, so a view that is not an AppCompatCheckedTextView
    // throws ClassCastException here.
    AppCompatCheckedTextView checkBox = (AppCompatCheckedTextView) rootView;

    return new ItemBottomListCheckedBinding((AppCompatCheckedTextView) rootView, checkBox);
  }
}
