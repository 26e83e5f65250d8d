/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and two text views. inflate turns
 * the layout into views, and bind resolves the three children by ID and throws if any is absent.
 * Callers therefore set the adapter and texts through fields that are never null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class MySiteInfoModeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatewayRecyclerView;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final TextView selectModelsTV;

  private MySiteInfoModeViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatewayRecyclerView, @NonNull TextView hintTV,
      @NonNull TextView selectModelsTV) {
    this.rootView = rootView;
    this.gatewayRecyclerView = gatewayRecyclerView;
    this.hintTV = hintTV;
    this.selectModelsTV = selectModelsTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySiteInfoModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySiteInfoModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent must be non-null when
    // attachToParent is true; binding then runs on the added tree.
    View root = inflater.inflate(R.layout.my_site_info_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySiteInfoModeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gatewayRecyclerView;
      // Only the root's children and their descendants are searched, so these IDs must belong to
      // views below the root, not to the root LinearLayout itself.
      RecyclerView gatewayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gatewayRecyclerView == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.selectModelsTV;
      TextView selectModelsTV = ViewBindings.findChildViewById(rootView, id);
      if (selectModelsTV == null) {
        break missingId;
      }

      // The root is wrapped as a LinearLayout; any other root type throws ClassCastException at
      // this point.
      return new MySiteInfoModeViewBinding((LinearLayout) rootView, gatewayRecyclerView, hintTV,
          selectModelsTV);
    }
    // If hintTV is missing, the recycler view was found first, id holds R.id.hintTV, and the
    // message names hintTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
