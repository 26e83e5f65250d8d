/*
 * Binds the item_site_full_chart_device_inv layout, a LinearLayout root with two MyTextViews,
 * invInfoTv and invStatusIconTv. inflate only creates the view and optionally attaches it before
 * calling bind. bind requires both children; the first one absent ends the lookup and produces a
 * NullPointerException carrying its resource name.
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

public final class ItemSiteFullChartDeviceInvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView invInfoTv;

  @NonNull
  public final MyTextView invStatusIconTv;

  private ItemSiteFullChartDeviceInvBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView invInfoTv, @NonNull MyTextView invStatusIconTv) {
    this.rootView = rootView;
    this.invInfoTv = invInfoTv;
    this.invStatusIconTv = invStatusIconTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteFullChartDeviceInvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteFullChartDeviceInvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is this layout's root;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.item_site_full_chart_device_inv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteFullChartDeviceInvBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // inv_info_tv is checked before inv_status_icon_tv, so when both are missing the message
      // names inv_info_tv.
      id = R.id.inv_info_tv;
      MyTextView invInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (invInfoTv == null) {
        break missingId;
      }

      id = R.id.inv_status_icon_tv;
      MyTextView invStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (invStatusIconTv == null) {
        break missingId;
      }

      // Both children exist here; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemSiteFullChartDeviceInvBinding((LinearLayout) rootView, invInfoTv,
          invStatusIconTv);
    }
    // Resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
