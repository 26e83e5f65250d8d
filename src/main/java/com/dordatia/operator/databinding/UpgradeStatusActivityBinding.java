/*
 * Wraps the upgrade_status_activity layout, whose root is a FrameLayout also exposed as container.
 * bind performs no child lookups; it only rejects a null root and casts it. inflate builds the
 * tree and passes the root through bind.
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

public final class UpgradeStatusActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so views added to container go directly into the root.
   */
  @NonNull
  public final FrameLayout container;

  private UpgradeStatusActivityBinding(@NonNull FrameLayout rootView,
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
  public static UpgradeStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeStatusActivityBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check keeps a null root from producing a binding full
    // of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new UpgradeStatusActivityBinding((FrameLayout) rootView, container);
  }
}
