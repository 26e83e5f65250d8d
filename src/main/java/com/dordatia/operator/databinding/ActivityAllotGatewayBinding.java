/*
 * Binds the allot-gateway layout and exposes the root container, two image views, a list, a search
 * field and a title bar as fields. bind checks the five child views in order and builds the
 * binding only when all are found. Otherwise it throws NullPointerException with the resource name
 * of the first missing id. The container field is not looked up: it is the root view itself, so
 * container and getRoot refer to the same LinearLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityAllotGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final RecyclerView rvHomepage;

  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final TitleBar toolbar;

  private ActivityAllotGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView iv1, @NonNull ImageView ivCross,
      @NonNull RecyclerView rvHomepage, @NonNull EditText searchSiteNameET,
      @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.iv1 = iv1;
    this.ivCross = ivCross;
    this.rvHomepage = rvHomepage;
    this.searchSiteNameET = searchSiteNameET;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllotGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllotGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, and attachment happens afterwards, so bind always gets
    // the inflated root. If attachToParent is true and the parent is null, it fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_allot_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllotGatewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id exists.
      LinearLayout container = (LinearLayout) rootView;

      // The local variable follows the layout id's spelling while the field is named iv1. Both
      // hold the same view.
      id = R.id.iv_1;
      ImageView iv_1 = ViewBindings.findChildViewById(rootView, id);
      if (iv_1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchSiteNameET;
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. It is the same object already held in
      // container.
      return new ActivityAllotGatewayBinding((LinearLayout) rootView, container, iv_1, ivCross,
          rvHomepage, searchSiteNameET, toolbar);
    }
    // This line is reached only through a break, and id then names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
