/*
 * Gives callers typed references to the port detail layout's list, shadow view, toolbar and status
 * view. inflate builds the view tree and passes its root to bind. bind looks up the four children
 * in order and throws a NullPointerException that names the first one missing, so a returned
 * binding never holds a null field.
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

public final class FragmentPortDetailBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so a layout whose root is another class fails with
   * ClassCastException.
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
  public final StatusViewKitkat viewStatus;

  private FragmentPortDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull View shadowView, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back standalone, and any layout params
    // it needs must be set by whoever adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand so that bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_port_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // id is updated before each search, so a break reports the child that failed. If rv_list is
    // found but shadow_view is not, id still holds shadow_view's id when the block exits.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      // The generic lookup is cast to RecyclerView at this assignment, so a view of another class
      // under this id throws ClassCastException.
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

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all four lookups return views.
      return new FragmentPortDetailBinding((LinearLayout) rootView, rvList, shadowView, toolbar,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
