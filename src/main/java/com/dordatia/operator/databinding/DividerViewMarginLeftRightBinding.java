/*
 * Wraps the divider_view_margin_left_right layout, a lone View root with no children bound by id.
 * inflate creates it and bind wraps it after a null check, so a binding always has a non-null
 * root.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class DividerViewMarginLeftRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerViewMarginLeftRightBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerViewMarginLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerViewMarginLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent after inflation, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.divider_view_margin_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerViewMarginLeftRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind does no cast, so any View type is accepted as the root.
    return new DividerViewMarginLeftRightBinding(rootView);
  }
}
