/*
 * Gives typed access to a layout whose RelativeLayout root contains a SwipeMenuLayout, a
 * CircleProgressBar, an ImageView and six MyTextView instances. inflate builds the tree and passes
 * its root to bind, which fetches those nine children by ID in a fixed order and wraps them
 * together with the root. A child that cannot be found ends the lookup early and is reported by
 * resource name in a NullPointerException.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFirmwareExpandChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView deleteTv;

  @NonNull
  public final ImageView downloadIconTv;

  @NonNull
  public final MyTextView fileUpdatedTimeTv;

  @NonNull
  public final MyTextView firewareVersion;

  @NonNull
  public final MyTextView firmwareModel;

  @NonNull
  public final MyTextView hardwareTv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final CircleProgressBar upgradeProgress;

  @NonNull
  public final MyTextView upgradeTv;

  private ItemFirmwareExpandChildBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView deleteTv, @NonNull ImageView downloadIconTv,
      @NonNull MyTextView fileUpdatedTimeTv, @NonNull MyTextView firewareVersion,
      @NonNull MyTextView firmwareModel, @NonNull MyTextView hardwareTv,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull CircleProgressBar upgradeProgress,
      @NonNull MyTextView upgradeTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.downloadIconTv = downloadIconTv;
    this.fileUpdatedTimeTv = fileUpdatedTimeTv;
    this.firewareVersion = firewareVersion;
    this.firmwareModel = firmwareModel;
    this.hardwareTv = hardwareTv;
    this.swipeMenuLayout = swipeMenuLayout;
    this.upgradeProgress = upgradeProgress;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareExpandChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so parent-dependent layout
    // attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareExpandChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the root view itself; it is added by hand
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_firmware_expand_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareExpandChildBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    // Every lookup first stores its ID in id, so a break leaves id pointing at the missing view;
    // if the first six views resolve but swipe_menu_layout does not, the exception message names
    // R.id.swipe_menu_layout.
    missingId: {
      id = R.id.delete_tv;
      MyTextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.download_icon_tv;
      ImageView downloadIconTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconTv == null) {
        break missingId;
      }

      id = R.id.file_updated_time_tv;
      MyTextView fileUpdatedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileUpdatedTimeTv == null) {
        break missingId;
      }

      id = R.id.fireware_version;
      MyTextView firewareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firewareVersion == null) {
        break missingId;
      }

      id = R.id.firmware_model;
      MyTextView firmwareModel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareModel == null) {
        break missingId;
      }

      id = R.id.hardware_tv;
      MyTextView hardwareTv = ViewBindings.findChildViewById(rootView, id);
      if (hardwareTv == null) {
        break missingId;
      }

      // The SwipeMenuLayout is looked up by ID under the root like the text views; only its
      // presence is checked, not its position in the tree.
      id = R.id.swipe_menu_layout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      CircleProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.upgrade_tv;
      MyTextView upgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      // Only reached once all nine views are non-null; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ItemFirmwareExpandChildBinding((RelativeLayout) rootView, deleteTv, downloadIconTv,
          fileUpdatedTimeTv, firewareVersion, firmwareModel, hardwareTv, swipeMenuLayout,
          upgradeProgress, upgradeTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
