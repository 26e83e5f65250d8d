/*
 * Binds the fragment_inv_summary layout. inflate builds the tree from this package's layout
 * resource, and bind finds a loading Group, a ProgressBar, a message TextView and a RecyclerView
 * beneath the root and keeps them in final fields. Every view id here comes from another package's
 * R class, so each one must match a view in this layout. A lookup that returns null stops binding
 * and raises a NullPointerException that names the resource.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentInvSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView summaryList;

  private FragmentInvSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView msgTv, @NonNull RecyclerView summaryList) {
    // Only bind calls this, and only once all four lookups have passed, so no field is ever null.
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.msgTv = msgTv;
    this.summaryList = summaryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params. The root is attached separately
    // below, so the value returned is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_inv_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and the first null one jumps to the throw, so a layout
    // missing both msgTv and summaryList reports only msgTv.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.summaryList;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after every lookup has passed, so a root of
      // another type throws ClassCastException.
      return new FragmentInvSummaryBinding((ConstraintLayout) rootView, loadingGroup,
          loadingProgressBar, msgTv, summaryList);
    }
    // This resolves the id left by the failed lookup to its package-qualified resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
