/*
 * Gives typed access to a layout whose LinearLayout root contains nine bound views, among them a
 * ConstraintLayout, a nested LinearLayout, a Guideline, a CircleProgressBar and two MyTextView
 * instances. inflate creates the tree and calls bind, which resolves the nine children by ID one
 * after another and wraps them with the root. If any child is missing, the lookup stops at it and
 * a NullPointerException reports its resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemFirmwareDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MyTextView deleteTv;

  @NonNull
  public final ImageView downloadIconTv;

  /**
   * A Guideline is a ConstraintLayout positioning helper and is not drawn.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final CircleProgressBar upgradeProgress;

  @NonNull
  public final MyTextView upgradeTv;

  @NonNull
  public final TextView versionTV;

  private ItemFirmwareDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull MyTextView deleteTv,
      @NonNull ImageView downloadIconTv, @NonNull Guideline line, @NonNull LinearLayout right,
      @NonNull TextView timeTV, @NonNull CircleProgressBar upgradeProgress,
      @NonNull MyTextView upgradeTv, @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.content = content;
    this.deleteTv = deleteTv;
    this.downloadIconTv = downloadIconTv;
    this.line = line;
    this.right = right;
    this.timeTV = timeTV;
    this.upgradeProgress = upgradeProgress;
    this.upgradeTv = upgradeTv;
    this.versionTV = versionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root has to be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the addView below does the
    // attaching so bind still receives the inflated root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_firmware_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareDownloadBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    // id is set before each search so a break carries the failing ID out of the block; for
    // example, if content, delete_tv and download_icon_tv resolve but line does not, the message
    // names R.id.line.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The XML IDs use snake_case here, while the fields use camelCase.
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

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // This ID is read from another package's generated R class, unlike the rest of the lookups.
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

      // Reached only after all nine lookups return non-null; the cast requires a LinearLayout
      // root.
      return new ItemFirmwareDownloadBinding((LinearLayout) rootView, content, deleteTv,
          downloadIconTv, line, right, timeTV, upgradeProgress, upgradeTv, versionTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
