/*
 * Exposes sixteen views of the activity_inv_firmware_upgrade_select_firmware layout, plus its
 * ConstraintLayout root, as typed final fields. inflate creates the tree and hands it to bind,
 * which checks each required id in declaration order. bind constructs the binding only when every
 * one is found; the first absent view ends the method with a NullPointerException carrying its
 * resource name. The fields cover text views, a tab layout and a ViewPager2 for a firmware list, a
 * title bar and a button, which callers reach directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInvFirmwareUpgradeSelectFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLcdBootTagTv;

  @NonNull
  public final TextView appLcdBootTv;

  @NonNull
  public final TextView appVerTagTv;

  @NonNull
  public final TextView appVerTv;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and draws nothing;
   * it is bound here like any other view, so it too must be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bootVerTagTv;

  @NonNull
  public final TextView dspVerTv;

  /**
   * As a ConstraintLayout Group, its visibility carries over to every view it references, letting
   * one call show or hide them together.
   */
  @NonNull
  public final Group exhmiGroup;

  @NonNull
  public final TextView exhmiTagTv;

  @NonNull
  public final TextView exhmiValueTv;

  @NonNull
  public final ViewPager2 firmwareListViewPager2;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView modelInfoTv;

  /**
   * Typed as MaterialButton, so the view with this id must be a MaterialButton or bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final MaterialButton startUpgradeTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is its single caller and passes only views that have passed the null check, so
   * every field stays non-null for the binding's lifetime.
   */
  private ActivityInvFirmwareUpgradeSelectFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLcdBootTagTv, @NonNull TextView appLcdBootTv,
      @NonNull TextView appVerTagTv, @NonNull TextView appVerTv, @NonNull Barrier barrier,
      @NonNull TextView bootVerTagTv, @NonNull TextView dspVerTv, @NonNull Group exhmiGroup,
      @NonNull TextView exhmiTagTv, @NonNull TextView exhmiValueTv,
      @NonNull ViewPager2 firmwareListViewPager2, @NonNull View line1, @NonNull TextView modelInfoTv,
      @NonNull MaterialButton startUpgradeTv, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appLcdBootTagTv = appLcdBootTagTv;
    this.appLcdBootTv = appLcdBootTv;
    this.appVerTagTv = appVerTagTv;
    this.appVerTv = appVerTv;
    this.barrier = barrier;
    this.bootVerTagTv = bootVerTagTv;
    this.dspVerTv = dspVerTv;
    this.exhmiGroup = exhmiGroup;
    this.exhmiTagTv = exhmiTagTv;
    this.exhmiValueTv = exhmiValueTv;
    this.firmwareListViewPager2 = firmwareListViewPager2;
    this.line1 = line1;
    this.modelInfoTv = modelInfoTv;
    this.startUpgradeTv = startUpgradeTv;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvFirmwareUpgradeSelectFirmwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvFirmwareUpgradeSelectFirmwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than parent. The root is
    // then added by hand when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_inv_firmware_upgrade_select_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvFirmwareUpgradeSelectFirmwareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With sixteen lookups, id is reassigned before each one so that on a break it matches the
    // failing lookup. If everything up to barrier resolves but boot_ver_tag_tv is missing, the
    // message carries that id's name and no later view is searched.
    missingId: {
      id = R.id.app_lcd_boot_tag_tv;
      // A null result means no view under rootView carries the id, which is also the result when
      // rootView is not a ViewGroup.
      TextView appLcdBootTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.app_lcd_boot_tv;
      TextView appLcdBootTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTv == null) {
        break missingId;
      }

      id = R.id.app_ver_tag_tv;
      TextView appVerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appVerTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.app_ver_tv;
      TextView appVerTv = ViewBindings.findChildViewById(rootView, id);
      if (appVerTv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.boot_ver_tag_tv;
      TextView bootVerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (bootVerTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dspVerTv;
      TextView dspVerTv = ViewBindings.findChildViewById(rootView, id);
      if (dspVerTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.exhmiGroup;
      Group exhmiGroup = ViewBindings.findChildViewById(rootView, id);
      if (exhmiGroup == null) {
        break missingId;
      }

      id = R.id.exhmiTagTv;
      TextView exhmiTagTv = ViewBindings.findChildViewById(rootView, id);
      if (exhmiTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.exhmiValueTv;
      TextView exhmiValueTv = ViewBindings.findChildViewById(rootView, id);
      if (exhmiValueTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.firmwareListViewPager2;
      ViewPager2 firmwareListViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListViewPager2 == null) {
        break missingId;
      }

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

      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class fails with a ClassCastException only
      // after all sixteen children were found.
      return new ActivityInvFirmwareUpgradeSelectFirmwareBinding((ConstraintLayout) rootView,
          appLcdBootTagTv, appLcdBootTv, appVerTagTv, appVerTv, barrier, bootVerTagTv, dspVerTv,
          exhmiGroup, exhmiTagTv, exhmiValueTv, firmwareListViewPager2, line1, modelInfoTv,
          startUpgradeTv, tabLayout, titleBar);
    }
    // getResourceName expands the int id saved before the break into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
