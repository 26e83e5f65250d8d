/*
 * Binds a RelativeLayout row to public fields: a swipe menu, a progress circle, an icon, hint,
 * time and version text, and an upgrade MyTextView, with no delete text view. Callers inflate
 * through either overload or pass an existing view to bind. bind checks seven child IDs in order
 * and throws on the first missing one, so construction only completes with every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFirmwareReleaseDownloadInstallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadIconTv;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final CircleProgressBar upgradeProgress;

  @NonNull
  public final MyTextView upgradeTv;

  @NonNull
  public final TextView versionTV;

  private ItemFirmwareReleaseDownloadInstallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadIconTv, @NonNull TextView hintTV,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView timeTV,
      @NonNull CircleProgressBar upgradeProgress, @NonNull MyTextView upgradeTv,
      @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.downloadIconTv = downloadIconTv;
    this.hintTV = hintTV;
    this.swipeMenuLayout = swipeMenuLayout;
    this.timeTV = timeTV;
    this.upgradeProgress = upgradeProgress;
    this.upgradeTv = upgradeTv;
    this.versionTV = versionTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareReleaseDownloadInstallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToParent false, leaving the row detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareReleaseDownloadInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate returns the row root because attachment is deferred. The parent is used here only to
    // create layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_firmware_release_download_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareReleaseDownloadInstallBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and goes to the error path, with id
    // holding the ID that was not found.
    missingId: {
      id = R.id.download_icon_tv;
      // findChildViewById returns null both when the ID is absent and when the root is not a
      // ViewGroup, so either case ends in the exception.
      ImageView downloadIconTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconTv == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.swipe_menu_layout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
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

      id = R.id.versionTV;
      TextView versionTV = ViewBindings.findChildViewById(rootView, id);
      if (versionTV == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the bound root is any other view
      // type.
      return new ItemFirmwareReleaseDownloadInstallBinding((RelativeLayout) rootView,
          downloadIconTv, hintTV, swipeMenuLayout, timeTV, upgradeProgress, upgradeTv, versionTV);
    }
    // Looks up the resource name for the message, e.g. a missing hintTV yields its entry name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
