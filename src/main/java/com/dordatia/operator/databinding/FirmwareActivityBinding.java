/*
 * Wraps the firmware_activity layout, whose root is a single FrameLayout that doubles as the
 * container. Binding therefore does no child lookups: it only checks for null and casts the root.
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

public final class FirmwareActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Both arguments are the same view, because bind passes the root for each.
   */
  private FirmwareActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because false is passed; attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.firmware_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareActivityBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException up front; a root of another type fails later with
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child found by ID, so container and getRoot() refer
    // to one object.
    FrameLayout container = (FrameLayout) rootView;

    return new FirmwareActivityBinding((FrameLayout) rootView, container);
  }
}
