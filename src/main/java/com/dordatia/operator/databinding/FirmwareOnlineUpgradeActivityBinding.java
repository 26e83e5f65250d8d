/*
 * Binds the firmware_online_upgrade_activity layout, whose ConstraintLayout root holds a frame
 * container, a toolbar and a shadow view. inflate inflates the layout and hands the root to bind.
 * bind finds the three children by ID and builds the holder. If any child is missing, it throws
 * naming the first ID it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FirmwareOnlineUpgradeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar fbufToolbar;

  /**
   * Declared as plain View, so whatever view class carries shadow_view is accepted.
   */
  @NonNull
  public final View shadowView;

  private FirmwareOnlineUpgradeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar fbufToolbar, @NonNull View shadowView) {
    this.rootView = rootView;
    this.container = container;
    this.fbufToolbar = fbufToolbar;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareOnlineUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareOnlineUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the parent would come
    // back instead. Attaching is done below only on request.
    View root = inflater.inflate(R.layout.firmware_online_upgrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareOnlineUpgradeActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Checks follow field order, so a layout lacking both container and shadow_view reports
    // container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fbufToolbar;
      Toolbar fbufToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fbufToolbar == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FirmwareOnlineUpgradeActivityBinding((ConstraintLayout) rootView, container,
          fbufToolbar, shadowView);
    }
    // Converts the int ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
