/*
 * Holds typed references into the item_site_detail_device_inv_g3 layout: a RelativeLayout root,
 * the infoLayout LinearLayout, and four MyTextViews: eventStatusIconTv, invStatusIconTv,
 * inverterInfoTv and inverterSn. inflate produces the root, attaching it to parent only on
 * request, and bind looks up the five children in a fixed order. The holder is built only when all
 * five are found. The first missing ID ends the search and is reported in a NullPointerException.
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

public final class ItemSiteDetailDeviceInvG3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView eventStatusIconTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MyTextView invStatusIconTv;

  @NonNull
  public final MyTextView inverterInfoTv;

  @NonNull
  public final MyTextView inverterSn;

  private ItemSiteDetailDeviceInvG3Binding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView eventStatusIconTv, @NonNull LinearLayout infoLayout,
      @NonNull MyTextView invStatusIconTv, @NonNull MyTextView inverterInfoTv,
      @NonNull MyTextView inverterSn) {
    this.rootView = rootView;
    this.eventStatusIconTv = eventStatusIconTv;
    this.infoLayout = infoLayout;
    this.invStatusIconTv = invStatusIconTv;
    this.inverterInfoTv = inverterInfoTv;
    this.inverterSn = inverterSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteDetailDeviceInvG3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteDetailDeviceInvG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate hands back this layout's RelativeLayout root rather than parent,
    // which the cast in bind expects.
    View root = inflater.inflate(R.layout.item_site_detail_device_inv_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteDetailDeviceInvG3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order is event_status_icon_tv, info_layout, inv_status_icon_tv, inverter_info_tv,
      // inverter_sn. With only inverter_sn absent, four lookups succeed and the exception names
      // inverter_sn.
      id = R.id.event_status_icon_tv;
      MyTextView eventStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusIconTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // The generic result is cast to LinearLayout on assignment, so a view of another type under
      // this ID throws ClassCastException instead of the missing-ID error.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.inv_status_icon_tv;
      MyTextView invStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (invStatusIconTv == null) {
        break missingId;
      }

      id = R.id.inverter_info_tv;
      MyTextView inverterInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (inverterInfoTv == null) {
        break missingId;
      }

      id = R.id.inverter_sn;
      MyTextView inverterSn = ViewBindings.findChildViewById(rootView, id);
      if (inverterSn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException here.
      return new ItemSiteDetailDeviceInvG3Binding((RelativeLayout) rootView, eventStatusIconTv,
          infoLayout, invStatusIconTv, inverterInfoTv, inverterSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
