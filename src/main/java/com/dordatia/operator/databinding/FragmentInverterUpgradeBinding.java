/*
 * Binds the firmware upgrade layout to typed fields: five text views for model, firmware and
 * version details, three horizontal progress views and their container, plus toolbar, status and
 * shadow views. inflate turns the layout resource into a tree and passes its root to bind. bind
 * resolves the thirteen children one after another and either returns a fully populated instance
 * or throws, naming the first id it could not find, so no half-filled binding exists. Callers read
 * the public final fields and attach getRoot to the screen.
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

public final class FragmentInverterUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and references a view inside rootView, so it
   * stays meaningful only for that inflated tree.
   */
  @NonNull
  public final MyTextView currentVerTv;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final MyTextView modelInfoTv;

  @NonNull
  public final MyTextView newVerTv;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final MyTextView releaseTimeTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final HorProgressView step2Progress;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  @NonNull
  public final HorProgressView upgradeProgress;

  @NonNull
  public final HorProgressView waitProgress;

  /**
   * Arguments follow the same order as the lookups in bind, and all must be non-null.
   */
  private FragmentInverterUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView currentVerTv, @NonNull MyTextView firmwareNameTv,
      @NonNull MyTextView modelInfoTv, @NonNull MyTextView newVerTv,
      @NonNull LinearLayout progressLayout, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull HorProgressView step2Progress, @NonNull MyToolBar toolbar,
      @NonNull LinearLayout toolbarTopLayout, @NonNull HorProgressView upgradeProgress,
      @NonNull HorProgressView waitProgress) {
    this.rootView = rootView;
    this.currentVerTv = currentVerTv;
    this.firmwareNameTv = firmwareNameTv;
    this.modelInfoTv = modelInfoTv;
    this.newVerTv = newVerTv;
    this.progressLayout = progressLayout;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.step2Progress = step2Progress;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
    this.upgradeProgress = upgradeProgress;
    this.waitProgress = waitProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInverterUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInverterUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes become LayoutParams suited to
    // parent, while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_inverter_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInverterUpgradeBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    // The labeled block gives a single exit: every null lookup jumps past the return to the shared
    // throw.
    missingId: {
      id = R.id.current_ver_tv;
      // findChildViewById searches below rootView, so the root itself never matches one of these
      // ids.
      MyTextView currentVerTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVerTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv;
      MyTextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      MyTextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.new_ver_tv;
      MyTextView newVerTv = ViewBindings.findChildViewById(rootView, id);
      if (newVerTv == null) {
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

      id = R.id.wait_progress;
      HorProgressView waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }

      // All thirteen views were found; the cast requires the layout root to be a LinearLayout.
      return new FragmentInverterUpgradeBinding((LinearLayout) rootView, currentVerTv,
          firmwareNameTv, modelInfoTv, newVerTv, progressLayout, releaseTimeTv, shadowView,
          statusView, step2Progress, toolbar, toolbarTopLayout, upgradeProgress, waitProgress);
    }
    // Example: if current_ver_tv through release_time_tv resolve but shadow_view does not, id
    // holds shadow_view's id and the message reads "Missing required view with ID: " followed by
    // that view's package:id/shadow_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
