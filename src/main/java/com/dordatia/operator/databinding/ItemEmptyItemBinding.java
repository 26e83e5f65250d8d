/*
 * Wraps a layout that is only a LinearLayout root with no bound children, so bind does no ID
 * lookups and simply checks and casts the root.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmptyItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyItemBinding bind(@NonNull View rootView) {
    // Guards the @NonNull parameter explicitly, throwing with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyItemBinding((LinearLayout) rootView);
  }
}
