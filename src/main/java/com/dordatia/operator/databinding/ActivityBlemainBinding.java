/*
 * Binds a layout whose root is itself the only referenced view. bind casts the root to FrameLayout
 * and stores it as both rootView and flContainer, so no descendant lookup and no missing-id
 * failure can occur.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ActivityBlemainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityBlemainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlemainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlemainBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup here would fail first. A null root throws with the
    // message "rootView" instead of reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer and getRoot return the same object. A root of any type other than FrameLayout
    // throws ClassCastException here.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivityBlemainBinding((FrameLayout) rootView, flContainer);
  }
}
