/*
 * Binds pup_select_my_site_gateway_model: a RelativeLayout root with a dismiss TextView and a
 * RecyclerView. Both inflate paths feed the inflated root into bind, which requires both children
 * and throws, naming the first missing id, when one is absent. The binding only holds view
 * references, and the caller supplies adapters and listeners.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class PupSelectMySiteGatewayModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dismissTV;

  @NonNull
  public final RecyclerView recyclerView;

  private PupSelectMySiteGatewayModelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dismissTV, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dismissTV = dismissTV;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupSelectMySiteGatewayModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupSelectMySiteGatewayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.pup_select_my_site_gateway_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupSelectMySiteGatewayModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // dismissTV is checked first, so its absence is reported even if the list is missing too.
      id = R.id.dismissTV;
      TextView dismissTV = ViewBindings.findChildViewById(rootView, id);
      if (dismissTV == null) {
        break missingId;
      }

      // This id comes from a different resource class than the one used for dismissTV, but the
      // lookup and failure handling are the same.
      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new PupSelectMySiteGatewayModelBinding((RelativeLayout) rootView, dismissTV,
          recyclerView);
    }
    // Converts the id from the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
