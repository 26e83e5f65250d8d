/*
 * Binds the firmware_online_upgrade_firmwares_fragment layout, whose ConstraintLayout root holds a
 * swipe-refresh layout and a RecyclerView. inflate inflates the layout and passes the root to
 * bind. bind looks up both children by ID; firmwareBroadcastUpgrade is the root itself rather than
 * a looked-up child. A missing child stops binding with an exception naming its ID, so a returned
 * holder has every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FirmwareOnlineUpgradeFirmwaresFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fbufRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fbufSwipeRefreshLayout;

  /**
   * Same object as rootView; bind stores the root here instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout firmwareBroadcastUpgrade;

  private FirmwareOnlineUpgradeFirmwaresFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fbufRecyclerView, @NonNull SwipeRefreshLayout fbufSwipeRefreshLayout,
      @NonNull ConstraintLayout firmwareBroadcastUpgrade) {
    this.rootView = rootView;
    this.fbufRecyclerView = fbufRecyclerView;
    this.fbufSwipeRefreshLayout = fbufSwipeRefreshLayout;
    this.firmwareBroadcastUpgrade = firmwareBroadcastUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareOnlineUpgradeFirmwaresFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareOnlineUpgradeFirmwaresFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the layout root comes back to bind; the parent only shapes its layout
    // parameters, and attaching is done by hand when asked.
    View root = inflater.inflate(R.layout.firmware_online_upgrade_firmwares_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareOnlineUpgradeFirmwaresFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, so if both children were absent only fbufRecyclerView would
    // be named.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.fbufRecyclerView;
      RecyclerView fbufRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fbufRecyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fbufSwipeRefreshLayout;
      SwipeRefreshLayout fbufSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbufSwipeRefreshLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast and reused, so this field and getRoot()
      // return the same view. A root that is not a ConstraintLayout throws ClassCastException at
      // this point.
      ConstraintLayout firmwareBroadcastUpgrade = (ConstraintLayout) rootView;

      return new FirmwareOnlineUpgradeFirmwaresFragmentBinding((ConstraintLayout) rootView,
          fbufRecyclerView, fbufSwipeRefreshLayout, firmwareBroadcastUpgrade);
    }
    // id still holds the child that was not found; its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
