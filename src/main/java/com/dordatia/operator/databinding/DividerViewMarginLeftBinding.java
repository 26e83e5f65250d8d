/*
 * Holds the root of the divider_view_margin_left layout, a single View with no looked-up children.
 * Both inflate overloads end in bind, which only checks for null before wrapping the view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class DividerViewMarginLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerViewMarginLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerViewMarginLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerViewMarginLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, and the parent, when
    // given, only provides layout parameters.
    View root = inflater.inflate(R.layout.divider_view_margin_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerViewMarginLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No type cast here, so the root may be any View subclass.
    return new DividerViewMarginLeftBinding(rootView);
  }
}
