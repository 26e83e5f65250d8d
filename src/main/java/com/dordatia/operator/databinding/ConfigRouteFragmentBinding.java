/*
 * Binds the config_route_fragment layout to a LinearLayout root with four required children: a
 * RecyclerView, a MyTextView, a MyToolBar and a StatusViewKitkat. inflate builds the view tree and
 * delegates to bind, which finds each child by ID in turn and builds the binding only when all
 * four are present. Three IDs come from this package's R class, while the toolbar ID comes from an
 * R class in another package.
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

public final class ConfigRouteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView routeSetting;

  @NonNull
  public final MyTextView saveTv;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private ConfigRouteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView routeSetting, @NonNull MyTextView saveTv, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.routeSetting = routeSetting;
    this.saveTv = saveTv;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, but the root is added to it only through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.config_route_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigRouteFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in the order route_setting, save_tv, toolbar, view_status. Because id is
    // reassigned before each search, a break leaves it holding the first ID that had no matching
    // view.
    missingId: {
      id = R.id.route_setting;
      RecyclerView routeSetting = ViewBindings.findChildViewById(rootView, id);
      if (routeSetting == null) {
        break missingId;
      }

      id = R.id.save_tv;
      MyTextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // This ID is read from an R class outside this package. findChildViewById matches on the
      // integer value alone, so the lookup succeeds only if the layout's toolbar view carries that
      // same integer.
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

      // Every local has passed its null check by this point. The cast needs the root to be a
      // LinearLayout.
      return new ConfigRouteFragmentBinding((LinearLayout) rootView, routeSetting, saveTv, toolbar,
          viewStatus);
    }
    // getResourceName resolves id through rootView's resources to build a readable message for the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
