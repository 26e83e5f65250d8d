/*
 * Binds home_page_list_header, a ConstraintLayout root holding a count text, a device list text, a
 * refresh layout, an image, a button and a RecyclerView. Five of the six ids come from a second R
 * class. bind resolves them in declaration order. It throws with the first missing view's resource
 * name, so a returned binding holds all six non-null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class HomePageListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deviceListTv;

  @NonNull
  public final SwipeRefreshLayout homePageRefresh;

  @NonNull
  public final AppCompatImageView i1;

  @NonNull
  public final MaterialButton managerBtn;

  @NonNull
  public final RecyclerView rvHomepage;

  private HomePageListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView deviceListTv, @NonNull SwipeRefreshLayout homePageRefresh,
      @NonNull AppCompatImageView i1, @NonNull MaterialButton managerBtn,
      @NonNull RecyclerView rvHomepage) {
    this.rootView = rootView;
    this.count = count;
    this.deviceListTv = deviceListTv;
    this.homePageRefresh = homePageRefresh;
    this.i1 = i1;
    this.managerBtn = managerBtn;
    this.rvHomepage = rvHomepage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens explicitly below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_page_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.deviceListTv;
      TextView deviceListTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv == null) {
        break missingId;
      }

      // Like every lookup here, this one searches all descendants of rootView, so nesting depth
      // does not matter, but the root itself is never matched.
      id = com.zeninfor.operator.YaskawaPro.R.id.home_page_refresh;
      SwipeRefreshLayout homePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      // i1 is the only id in this method taken from the app's own R class, not the second one.
      id = R.id.i1;
      AppCompatImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.managerBtn;
      MaterialButton managerBtn = ViewBindings.findChildViewById(rootView, id);
      if (managerBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after every
      // lookup has succeeded.
      return new HomePageListHeaderBinding((ConstraintLayout) rootView, count, deviceListTv,
          homePageRefresh, i1, managerBtn, rvHomepage);
    }
    // For example, if count, deviceListTv and home_page_refresh resolve but i1 does not, id is
    // i1's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
