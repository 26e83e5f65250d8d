/*
 * Holds typed references to the views of the broadcast_upgrade_fragment layout under a
 * ConstraintLayout root: a title bar group, a back image, a status view, text fields, three
 * dividers, a shadow and a progress list. Both inflate overloads pass the inflated root to bind.
 * bind fetches the fourteen child ids one after another and builds the holder only when all of
 * them resolve; otherwise it reports the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class BroadcastUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backTV;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final RecyclerView progressList;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final TextView timeTv;

  /**
   * titleRL and titleTV are separate ids that differ in case and type; each is looked up on its
   * own.
   */
  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView toVersionTv;

  @NonNull
  public final TextView upgradeTypeTv;

  /**
   * Only bind calls this constructor, passing the views in the same order the lookups ran, so the
   * parameter list and the argument list in bind must change together.
   */
  private BroadcastUpgradeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backTV, @NonNull TextView fileNameTv, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView modelTv,
      @NonNull RecyclerView progressList, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusBar, @NonNull TextView timeTv, @NonNull RelativeLayout titleRL,
      @NonNull TextView titleTV, @NonNull TextView toVersionTv, @NonNull TextView upgradeTypeTv) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.fileNameTv = fileNameTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.modelTv = modelTv;
    this.progressList = progressList;
    this.shadowView = shadowView;
    this.statusBar = statusBar;
    this.timeTv = timeTv;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.toVersionTv = toVersionTv;
    this.upgradeTypeTv = upgradeTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the layout params from that parent while leaving
    // attachment to the flag below.
    View root = inflater.inflate(R.layout.broadcast_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastUpgradeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss: if backTV is found but
      // fileNameTv is not, id stays at R.id.fileNameTv and none of the twelve later ids is
      // searched.
      id = R.id.backTV;
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = R.id.fileNameTv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      // The three dividers are typed as plain View, so their lookups can fail only when the view
      // is absent, never because of its class.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.progressList;
      RecyclerView progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // statusBar must be a StatusViewKitkat; a view of another class under this id throws
      // ClassCastException at this assignment instead of producing the missing-view message.
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toVersionTv;
      TextView toVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (toVersionTv == null) {
        break missingId;
      }

      id = R.id.upgradeTypeTv;
      TextView upgradeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTypeTv == null) {
        break missingId;
      }

      // The root cast is not checked, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException after all fourteen lookups have passed.
      return new BroadcastUpgradeFragmentBinding((ConstraintLayout) rootView, backTV, fileNameTv,
          line1, line2, line3, modelTv, progressList, shadowView, statusBar, timeTv, titleRL,
          titleTV, toVersionTv, upgradeTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the message even though nothing was dereferenced; callers that
    // catch it see the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
