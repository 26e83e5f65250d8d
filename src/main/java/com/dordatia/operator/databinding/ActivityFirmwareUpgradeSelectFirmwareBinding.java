/*
 * Holds typed references to the nine named children of the
 * activity_firmware_upgrade_select_firmware layout: text views, a constraint Barrier, a divider
 * view, a firmware list, a start button and a title bar. inflate builds the tree and hands the
 * root to bind. bind resolves the children in declaration order and either constructs the binding
 * or throws for the first missing id. The ids come from several R classes, but lookup compares
 * only integer values, so each value only has to appear on the matching view in the inflated tree.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityFirmwareUpgradeSelectFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLcdBootTagTv;

  @NonNull
  public final TextView appLcdBootTv;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View in the tree, so it is looked up
   * and held like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView firmwareListRv;

  /**
   * Typed only as View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView modelInfoTv;

  /**
   * The view bound here must be a MaterialButton; another view type with this id fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final MaterialButton startUpgradeTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFirmwareUpgradeSelectFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLcdBootTagTv, @NonNull TextView appLcdBootTv, @NonNull Barrier barrier,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView firmwareListRv,
      @NonNull View line1, @NonNull TextView modelInfoTv, @NonNull MaterialButton startUpgradeTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appLcdBootTagTv = appLcdBootTagTv;
    this.appLcdBootTv = appLcdBootTv;
    this.barrier = barrier;
    this.connectStatusLayout = connectStatusLayout;
    this.firmwareListRv = firmwareListRv;
    this.line1 = line1;
    this.modelInfoTv = modelInfoTv;
    this.startUpgradeTv = startUpgradeTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeSelectFirmwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeSelectFirmwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade_select_firmware, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeSelectFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, each assigning id first, so a break leaves id naming the child that was not
    // found.
    missingId: {
      // Resolved through the app's own R, while most later ids use other R classes; any of them
      // works as long as the integer value matches the view's id.
      id = R.id.app_lcd_boot_tag_tv;
      TextView appLcdBootTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.app_lcd_boot_tv;
      TextView appLcdBootTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.firmwareListRv;
      RecyclerView firmwareListRv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListRv == null) {
        break missingId;
      }

      // line1 is resolved through butterknife.R; only its integer value is compared.
      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      TextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.start_upgrade_tv;
      MaterialButton startUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpgradeTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; argument order mirrors the constructor, and
      // the root must be a ConstraintLayout.
      return new ActivityFirmwareUpgradeSelectFirmwareBinding((ConstraintLayout) rootView,
          appLcdBootTagTv, appLcdBootTv, barrier, connectStatusLayout, firmwareListRv, line1,
          modelInfoTv, startUpgradeTv, titleBar);
    }
    // Only the first missing id in lookup order is named; for example, if both barrier and line1
    // are absent, the message names barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
