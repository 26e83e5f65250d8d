/*
 * Binds the fragment_scan_daisy_chain layout: a RecyclerView, a MyTextView and a
 * SwipeRefreshLayout under a ConstraintLayout root. inflate inflates the layout and passes the
 * root to bind. bind looks up the three views in field order and either constructs the binding or
 * throws a NullPointerException naming the first missing id.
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
import com.dordatia.operator.ui.widget.MyTextView;

public final class FragmentScanDaisyChainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView firmwareListRv;

  @NonNull
  public final MyTextView startUpgradeTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentScanDaisyChainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firmwareListRv, @NonNull MyTextView startUpgradeTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.firmwareListRv = firmwareListRv;
    this.startUpgradeTv = startUpgradeTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDaisyChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDaisyChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; the root is added to parent afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_daisy_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDaisyChainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.firmwareListRv;
      RecyclerView firmwareListRv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListRv == null) {
        break missingId;
      }

      // The field startUpgradeTv is read from the id start_upgrade_tv. Renaming that id in the
      // layout without updating R.id here breaks compilation rather than the runtime lookup.
      id = R.id.start_upgrade_tv;
      // Must be a MyTextView; a view of another class under this id throws ClassCastException
      // instead of reaching the missing-view path.
      MyTextView startUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpgradeTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentScanDaisyChainBinding((ConstraintLayout) rootView, firmwareListRv,
          startUpgradeTv, swipeRefreshLayout);
    }
    // If firmwareListRv is present but start_upgrade_tv is not, id here is R.id.start_upgrade_tv
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
