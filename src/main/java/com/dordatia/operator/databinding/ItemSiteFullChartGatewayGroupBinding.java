/*
 * Wraps the item_site_full_chart_gateway_group layout, a LinearLayout root with one required
 * MyTextView, gatewayNameTv. inflate creates the view and leaves attaching to an explicit addView.
 * bind confirms the child exists and builds the holder, or throws a NullPointerException naming
 * the ID.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemSiteFullChartGatewayGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView gatewayNameTv;

  private ItemSiteFullChartGatewayGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView gatewayNameTv) {
    this.rootView = rootView;
    this.gatewayNameTv = gatewayNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteFullChartGatewayGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so its root's layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteFullChartGatewayGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_site_full_chart_gateway_group, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteFullChartGatewayGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gateway_name_tv;
      MyTextView gatewayNameTv = ViewBindings.findChildViewById(rootView, id);
      // If no view under rootView has gateway_name_tv, control goes straight to the throw; nothing
      // else is checked.
      if (gatewayNameTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemSiteFullChartGatewayGroupBinding((LinearLayout) rootView, gatewayNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
