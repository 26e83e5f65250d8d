/*
 * Binds the fragment_inv_table_pvlink layout, which pairs a MyExcelView topTable with a
 * RecyclerView, alongside a loading Group, a ProgressBar and a message TextView. inflate builds
 * the tree, and bind searches it for five views by id, reuses the root as rootLayout, and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * with the resource name of the first missing id. View ids come from another package's R class,
 * and the layout resource comes from this package's.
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
import com.dordatia.operator.ui.widget.MyExcelView;

public final class FragmentInvTablePvlinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyExcelView topTable;

  private FragmentInvTablePvlinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView msgTv, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull MyExcelView topTable) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.msgTv = msgTv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.topTable = topTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvTablePvlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvTablePvlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout params while the returned view
    // stays the layout's root. The addView below then does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_inv_table_pvlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvTablePvlinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null one breaks to the throw. For example, if
    // recyclerView is absent, the first three lookups succeed, topTable is never searched, and the
    // message names recyclerView.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an id lookup. This cast runs before topTable's
      // lookup, so a root that is not a ConstraintLayout fails with ClassCastException first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.topTable;
      MyExcelView topTable = ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so either reference reaches the layout's
      // top view.
      return new FragmentInvTablePvlinkBinding((ConstraintLayout) rootView, loadingGroup,
          loadingProgressBar, msgTv, recyclerView, rootLayout, topTable);
    }
    // Reached only by a break, so id holds the failed lookup's id, and getResourceName turns it
    // into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
