/*
 * Binds the online firmware-list screen: a FrameLayout container, a status bar view, a toolbar, a
 * shadow view and a title text, under a ConstraintLayout root. Either inflate overload inflates
 * the layout and calls bind on the root. bind checks the five children in a fixed order and
 * constructs the binding only when all are present. The first missing one ends the checks with a
 * NullPointerException naming its id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityOnlineUpgradeFirmwareListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StatusViewKitkat fbufStatusBar;

  @NonNull
  public final Toolbar fbufToolbar;

  /**
   * Typed as plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView titleTv;

  private ActivityOnlineUpgradeFirmwareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull StatusViewKitkat fbufStatusBar,
      @NonNull Toolbar fbufToolbar, @NonNull View shadowView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.fbufStatusBar = fbufStatusBar;
    this.fbufToolbar = fbufToolbar;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineUpgradeFirmwareListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineUpgradeFirmwareListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. addView attaches the root afterwards when
    // asked, and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_online_upgrade_firmware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineUpgradeFirmwareListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named.
    int id;
    // A break exits here with id holding the first id that found no view. The remaining lookups
    // are skipped.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fbufStatusBar;
      StatusViewKitkat fbufStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fbufStatusBar == null) {
        break missingId;
      }

      // fbufToolbar and titleTv use the fully qualified R class. container, fbufStatusBar and
      // shadow_view use the imported one.
      id = com.zeninfor.operator.YaskawaPro.R.id.fbufToolbar;
      Toolbar fbufToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fbufToolbar == null) {
        break missingId;
      }

      // The layout id shadow_view is exposed as the field shadowView.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only if all five lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivityOnlineUpgradeFirmwareListBinding((ConstraintLayout) rootView, container,
          fbufStatusBar, fbufToolbar, shadowView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
