/*
 * Binds a RelativeLayout row to public fields: a SwipeMenuLayout, a CircleProgressBar, an icon,
 * hint, time and version text, and two MyTextView actions. The inflate overloads build the row and
 * delegate to bind, which looks up eight children by ID in turn. The first absent child stops the
 * search and raises an exception naming it, so a binding is never built with a missing view.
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

public final class ItemFirmwareReleaseDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView deleteTv;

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

  private ItemFirmwareReleaseDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView deleteTv, @NonNull ImageView downloadIconTv, @NonNull TextView hintTV,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView timeTV,
      @NonNull CircleProgressBar upgradeProgress, @NonNull MyTextView upgradeTv,
      @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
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
  public static ItemFirmwareReleaseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareReleaseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row root. When attachToParent is true
    // the row is then added to parent, which must be non-null at that point.
    View root = inflater.inflate(R.layout.item_firmware_release_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareReleaseDownloadBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break out of the block, it still holds the ID
    // that failed.
    int id;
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

      id = R.id.hintTV;
      TextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.swipe_menu_layout;
      // The swipe menu is found among the root's descendants. ViewBindings.findChildViewById
      // searches only the children of a ViewGroup root, not the root itself.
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

      // Reached only when all eight lookups have succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ItemFirmwareReleaseDownloadBinding((RelativeLayout) rootView, deleteTv,
          downloadIconTv, hintTV, swipeMenuLayout, timeTV, upgradeProgress, upgradeTv, versionTV);
    }
    // Maps the failed ID to its resource name, e.g. a row lacking upgrade_progress reports that
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
