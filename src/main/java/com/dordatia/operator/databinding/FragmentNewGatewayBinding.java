/*
 * Holds typed references to the views of the fragment_new_gateway layout, whose top view is a
 * LinearLayout containing a list, a shadow view, a toolbar, a text view and a status view. Callers
 * either go through inflate, which builds the view tree and then calls bind, or pass an already
 * inflated tree straight to bind. bind looks up every view once, in a fixed order, and throws a
 * NullPointerException naming the first id it cannot find, so a binding that gets constructed has
 * all five fields set.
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
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentNewGatewayBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed view to LinearLayout only
   * after every lookup succeeds, so a tree with another top view type throws ClassCastException at
   * that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final MyTextView tvActive;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private FragmentNewGatewayBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull View shadowView, @NonNull MyToolBar toolbar, @NonNull MyTextView tvActive,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvActive = tvActive;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is always
    // left to the next step; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_new_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGatewayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that failed; for
      // example, if rv_list is found but shadow_view is not, the exception names shadow_view.
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_active;
      MyTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new FragmentNewGatewayBinding((LinearLayout) rootView, rvList, shadowView, toolbar,
          tvActive, viewStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
