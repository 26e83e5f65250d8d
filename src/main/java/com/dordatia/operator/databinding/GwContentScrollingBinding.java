/*
 * Binds gw_content_scrolling, whose root is a card, exposing a TextView, a RecyclerView and a
 * SwipeRefreshLayout. All three ids come from a second R class. bind resolves them in the order
 * deviceListTv, gw_item, swipe_refresh_layout. It stops at the first one missing and reports that
 * id's resource name, so a returned binding has every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class GwContentScrollingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView deviceListTv;

  @NonNull
  public final RecyclerView gwItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private GwContentScrollingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView deviceListTv, @NonNull RecyclerView gwItem,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.deviceListTv = deviceListTv;
    this.gwItem = gwItem;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GwContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.gw_content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwContentScrollingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.deviceListTv;
      TextView deviceListTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.gw_item;
      // findChildViewById searches every level below rootView, not just its direct children, but
      // never matches rootView itself.
      RecyclerView gwItem = ViewBindings.findChildViewById(rootView, id);
      if (gwItem == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new GwContentScrollingBinding((MaterialCardView) rootView, deviceListTv, gwItem,
          swipeRefreshLayout);
    }
    // For example, if the list resolves but swipe_refresh_layout does not, id holds the refresh
    // layout's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
