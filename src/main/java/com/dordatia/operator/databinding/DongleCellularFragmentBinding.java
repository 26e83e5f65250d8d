/*
 * Binds the dongle_cellular_fragment layout: a LinearLayout root holding a RecyclerView list, a
 * MyToolBar and a StatusViewKitkat. inflate builds the tree and calls bind. bind finds the list,
 * toolbar and status view in that order and throws with the first missing id's resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class DongleCellularFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only finds the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cellularList;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private DongleCellularFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cellularList, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.cellularList = cellularList;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DongleCellularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DongleCellularFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent true adds the root by hand and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dongle_cellular_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DongleCellularFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cellularList;
      RecyclerView cellularList = ViewBindings.findChildViewById(rootView, id);
      if (cellularList == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is view_status while the field is viewStatus. The exception shows the resource
      // name, not the field name, if this view is missing.
      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. A view of the wrong type under either
      // custom id would already have thrown ClassCastException at its assignment.
      return new DongleCellularFragmentBinding((LinearLayout) rootView, cellularList, toolbar,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
