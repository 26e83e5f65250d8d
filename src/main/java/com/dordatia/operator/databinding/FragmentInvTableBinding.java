/*
 * Binds the fragment_inv_table layout, which holds two MyExcelView tables (topTable and
 * bottomTable), a loading Group with its ProgressBar, and a message TextView. inflate builds the
 * tree and hands its root to bind, which finds five views by id, takes the root itself as
 * rootLayout, and throws a NullPointerException naming the first id it cannot find. Every view id
 * comes from another package's R class, while the layout resource comes from this package's.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyExcelView;

public final class FragmentInvTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyExcelView bottomTable;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView msgTv;

  /**
   * The same object as rootView; bind assigns it from the root and never looks it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyExcelView topTable;

  private FragmentInvTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyExcelView bottomTable, @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView msgTv,
      @NonNull ConstraintLayout rootLayout, @NonNull MyExcelView topTable) {
    this.rootView = rootView;
    this.bottomTable = bottomTable;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.msgTv = msgTv;
    this.rootLayout = rootLayout;
    this.topTable = topTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation, and the root is
    // attached afterwards, so bind always receives the layout's top view.
    View root = inflater.inflate(R.layout.fragment_inv_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, and id keeps the value that failed so
    // the message can name it.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.bottomTable;
      MyExcelView bottomTable = ViewBindings.findChildViewById(rootView, id);
      if (bottomTable == null) {
        break missingId;
      }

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

      // The root needs no lookup and is cast directly. Because this cast comes before topTable's
      // lookup, a root that is not a ConstraintLayout throws ClassCastException even when topTable
      // is missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.topTable;
      MyExcelView topTable = ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, so getRoot() and rootLayout
      // return the same instance.
      return new FragmentInvTableBinding((ConstraintLayout) rootView, bottomTable, loadingGroup,
          loadingProgressBar, msgTv, rootLayout, topTable);
    }
    // This converts the stored numeric id into its full resource name, so the exception text
    // identifies the absent view, for example msgTv when the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
