/*
 * Binds the fragment_treaty_config layout, whose root is a LinearLayout, to three required child
 * views: a RecyclerView, the app's MyToolBar and a StatusViewKitkat. inflate builds the tree and
 * delegates to bind, which resolves the children in order, stops at the first absent one and
 * throws with its resource name; on success the private constructor stores the views in final
 * fields.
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

public final class FragmentTreatyConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  /**
   * Private so that only bind, after confirming every view is present, can create an instance.
   */
  private FragmentTreatyConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets it supply layout params; attaching is
    // then done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_treaty_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when more than one view is missing the error names rv_list
   * before toolbar and toolbar before view_status.
   */
  @NonNull
  public static FragmentTreatyConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The block always ends in the return below, so code after it runs only through a break, with
    // id still set to the failed lookup.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      // Assigning to the declared type means a view with this id but an incompatible class throws
      // ClassCastException instead of a missing-id error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new FragmentTreatyConfigBinding((LinearLayout) rootView, rvList, toolbar, viewStatus);
    }
    // getResourceName converts the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
