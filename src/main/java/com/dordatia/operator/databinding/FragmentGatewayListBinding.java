/*
 * Binds the gateway list layout, a ConstraintLayout holding a recycler list, a swipe-refresh
 * layout and a search view, to typed final fields. inflate builds the view tree and hands it to
 * bind, which looks up each view in a fixed order and either builds the binding or throws for the
 * first view it cannot find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * A binding always holds all three views, because the only constructor is private and bind reaches
 * it only after every lookup has succeeded.
 */
public final class FragmentGatewayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pvSiteList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchView;

  private FragmentGatewayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pvSiteList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.pvSiteList = pvSiteList;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller asks to attach, so inflate returns the layout's root
    // rather than the parent; the addView below then does the attaching itself.
    View root = inflater.inflate(R.layout.fragment_gateway_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewayListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.pvSiteList;
      // The lookup's return type follows the variable it is assigned to, so a view with this id
      // but of another class fails with ClassCastException, not with a null.
      RecyclerView pvSiteList = ViewBindings.findChildViewById(rootView, id);
      if (pvSiteList == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new FragmentGatewayListBinding((ConstraintLayout) rootView, pvSiteList, refreshLayout,
          searchView);
    }
    // Example: with pvSiteList and refreshLayout found but no searchView, the block exits with id
    // holding the searchView id, and getResourceName turns that id into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
