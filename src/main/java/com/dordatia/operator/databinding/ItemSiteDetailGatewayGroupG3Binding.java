/*
 * Gives typed access to the item_site_detail_gateway_group_g3 layout: a RelativeLayout root, the
 * infoLayout LinearLayout, and four MyTextViews: arrowTv, gatewayNameTv, gatewaySnTv and
 * gatewayStatusIconTv. inflate creates the view unattached and adds it to parent only when asked;
 * bind then resolves the five IDs in sequence. Any ID not found stops bind with a
 * NullPointerException that names it, so a returned holder never has a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemSiteDetailGatewayGroupG3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView arrowTv;

  @NonNull
  public final MyTextView gatewayNameTv;

  @NonNull
  public final MyTextView gatewaySnTv;

  @NonNull
  public final MyTextView gatewayStatusIconTv;

  @NonNull
  public final LinearLayout infoLayout;

  private ItemSiteDetailGatewayGroupG3Binding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView arrowTv, @NonNull MyTextView gatewayNameTv,
      @NonNull MyTextView gatewaySnTv, @NonNull MyTextView gatewayStatusIconTv,
      @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.arrowTv = arrowTv;
    this.gatewayNameTv = gatewayNameTv;
    this.gatewaySnTv = gatewaySnTv;
    this.gatewayStatusIconTv = gatewayStatusIconTv;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteDetailGatewayGroupG3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteDetailGatewayGroupG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which the
    // RelativeLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.item_site_detail_gateway_group_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteDetailGatewayGroupG3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run arrow_tv, gateway_name_tv, gateway_sn_tv, gateway_status_icon_tv, then
      // info_layout. If arrow_tv is missing, nothing else is searched and the message names
      // arrow_tv.
      id = R.id.arrow_tv;
      MyTextView arrowTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowTv == null) {
        break missingId;
      }

      id = R.id.gateway_name_tv;
      MyTextView gatewayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameTv == null) {
        break missingId;
      }

      id = R.id.gateway_sn_tv;
      MyTextView gatewaySnTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySnTv == null) {
        break missingId;
      }

      id = R.id.gateway_status_icon_tv;
      MyTextView gatewayStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayStatusIconTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // Assignment casts the found view to LinearLayout; a different view type with this ID throws
      // ClassCastException.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      return new ItemSiteDetailGatewayGroupG3Binding((RelativeLayout) rootView, arrowTv,
          gatewayNameTv, gatewaySnTv, gatewayStatusIconTv, infoLayout);
    }
    // id holds the failing ID at this point, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
