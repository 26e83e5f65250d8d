/*
 * Holds typed references to the views of the fragment_b4e_upgrade layout, so callers can reach
 * them without their own ID lookups. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up fifteen required child views and passes them, with the
 * root, to the private constructor. Every field is final and set once there, so a binding never
 * exists with a view missing: bind throws instead.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentB4eUpgradeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final MyTextView modelInfoTv;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final MyTextView releaseTimeTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout statusProgressContent;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final HorProgressView step2Progress;

  @NonNull
  public final HorProgressView step3Progress;

  @NonNull
  public final HorProgressView step4Progress;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  @NonNull
  public final HorProgressView upgradeProgress;

  @NonNull
  public final MyTextView versionFromTv;

  @NonNull
  public final MyTextView versionToTv;

  private FragmentB4eUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView firmwareNameTv, @NonNull MyTextView modelInfoTv,
      @NonNull LinearLayout progressLayout, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull LinearLayout statusProgressContent,
      @NonNull StatusViewKitkat statusView, @NonNull HorProgressView step2Progress,
      @NonNull HorProgressView step3Progress, @NonNull HorProgressView step4Progress,
      @NonNull MyToolBar toolbar, @NonNull LinearLayout toolbarTopLayout,
      @NonNull HorProgressView upgradeProgress, @NonNull MyTextView versionFromTv,
      @NonNull MyTextView versionToTv) {
    this.rootView = rootView;
    this.firmwareNameTv = firmwareNameTv;
    this.modelInfoTv = modelInfoTv;
    this.progressLayout = progressLayout;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.statusProgressContent = statusProgressContent;
    this.statusView = statusView;
    this.step2Progress = step2Progress;
    this.step3Progress = step3Progress;
    this.step4Progress = step4Progress;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
    this.upgradeProgress = upgradeProgress;
    this.versionFromTv = versionFromTv;
    this.versionToTv = versionToTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB4eUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's own layout_* attributes without a parent to
    // resolve against, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB4eUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params for root;
    // attaching is done on the next line, where attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_b4e_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentB4eUpgradeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, id still holds the ID of the view that
    // was not found.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks past the return to the error
    // path below, so reaching the return means all fifteen views were found.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID.
      MyTextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      MyTextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.release_time_tv;
      MyTextView releaseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_progress_content;
      LinearLayout statusProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressContent == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.step2_progress;
      HorProgressView step2Progress = ViewBindings.findChildViewById(rootView, id);
      if (step2Progress == null) {
        break missingId;
      }

      id = R.id.step3_progress;
      HorProgressView step3Progress = ViewBindings.findChildViewById(rootView, id);
      if (step3Progress == null) {
        break missingId;
      }

      id = R.id.step4_progress;
      HorProgressView step4Progress = ViewBindings.findChildViewById(rootView, id);
      if (step4Progress == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      HorProgressView upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.version_from_tv;
      MyTextView versionFromTv = ViewBindings.findChildViewById(rootView, id);
      if (versionFromTv == null) {
        break missingId;
      }

      id = R.id.version_to_tv;
      MyTextView versionToTv = ViewBindings.findChildViewById(rootView, id);
      if (versionToTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentB4eUpgradeBinding((LinearLayout) rootView, firmwareNameTv, modelInfoTv,
          progressLayout, releaseTimeTv, shadowView, statusProgressContent, statusView,
          step2Progress, step3Progress, step4Progress, toolbar, toolbarTopLayout, upgradeProgress,
          versionFromTv, versionToTv);
    }
    // Lookups run in a fixed order, so when several views are absent only the first in that order
    // is named; for a missing version_to_tv the message ends in ":id/version_to_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
