/*
 * Wraps a layout whose root is itself a FrameLayout, for screens that only need one container to
 * host content. The inflate overloads inflate the layout and call bind. bind does no child
 * lookups: it reuses the root as the container, so rootView and container refer to the same
 * object.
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

public final class ActivityOnlyFramelayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityOnlyFramelayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_only_framelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyFramelayoutBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else would reject a null root, so it is checked explicitly.
    // The message is the bare word rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, cast to FrameLayout; any other root type throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityOnlyFramelayoutBinding((FrameLayout) rootView, container);
  }
}
