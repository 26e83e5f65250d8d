/*
 * Holds typed references to fourteen child views of a LinearLayout-rooted layout: ten TextViews, a
 * LinearLayout, an ImageView, a StatusViewKitkat and a MyToolBar. Callers get an instance only
 * through inflate or bind. inflate builds the view tree detached, adds it to the parent when
 * asked, and then delegates to bind. bind resolves each id in field order and stops at the first
 * one not found, throwing with that id's resource name, so a holder exists only when all fourteen
 * views are present.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Every field is final and set once, so the references stay tied to the single view tree passed to
 * bind.
 */
public final class FragmentNewConfigFlexGatewaySettingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressNameTV;

  @NonNull
  public final TextView dnsOneNameTV;

  @NonNull
  public final TextView dnsTwoNameTV;

  @NonNull
  public final LinearLayout editLL;

  @NonNull
  public final TextView gatewayNameTV;

  @NonNull
  public final ImageView handleIV;

  @NonNull
  public final TextView maskNameTV;

  @NonNull
  public final TextView selectAddressTV;

  @NonNull
  public final TextView selectDnsOneTV;

  @NonNull
  public final TextView selectDnsTwoTV;

  @NonNull
  public final TextView selectGatewayTV;

  @NonNull
  public final TextView selectMaskTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private FragmentNewConfigFlexGatewaySettingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressNameTV, @NonNull TextView dnsOneNameTV,
      @NonNull TextView dnsTwoNameTV, @NonNull LinearLayout editLL,
      @NonNull TextView gatewayNameTV, @NonNull ImageView handleIV, @NonNull TextView maskNameTV,
      @NonNull TextView selectAddressTV, @NonNull TextView selectDnsOneTV,
      @NonNull TextView selectDnsTwoTV, @NonNull TextView selectGatewayTV,
      @NonNull TextView selectMaskTV, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    // No null checks are needed here, because bind only calls this constructor after all fourteen
    // lookups returned non-null views.
    this.rootView = rootView;
    this.addressNameTV = addressNameTV;
    this.dnsOneNameTV = dnsOneNameTV;
    this.dnsTwoNameTV = dnsTwoNameTV;
    this.editLL = editLL;
    this.gatewayNameTV = gatewayNameTV;
    this.handleIV = handleIV;
    this.maskNameTV = maskNameTV;
    this.selectAddressTV = selectAddressTV;
    this.selectDnsOneTV = selectDnsOneTV;
    this.selectDnsTwoTV = selectDnsTwoTV;
    this.selectGatewayTV = selectGatewayTV;
    this.selectMaskTV = selectMaskTV;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment; the resulting root has no layout
   * params from a container.
   */
  @NonNull
  public static FragmentNewConfigFlexGatewaySettingAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewConfigFlexGatewaySettingAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root layout params suited to that
    // parent without adding it; adding happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_config_flex_gateway_setting_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. A missing id fails with NullPointerException, and a
   * root of another type fails at the final cast.
   */
  @NonNull
  public static FragmentNewConfigFlexGatewaySettingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names exactly the missing
    // view. For example, if the first three views resolve and editLL does not, the message carries
    // editLL's resource name and the remaining ten ids are never looked up.
    missingId: {
      id = R.id.addressNameTV;
      TextView addressNameTV = ViewBindings.findChildViewById(rootView, id);
      if (addressNameTV == null) {
        break missingId;
      }

      id = R.id.dnsOneNameTV;
      TextView dnsOneNameTV = ViewBindings.findChildViewById(rootView, id);
      if (dnsOneNameTV == null) {
        break missingId;
      }

      id = R.id.dnsTwoNameTV;
      TextView dnsTwoNameTV = ViewBindings.findChildViewById(rootView, id);
      if (dnsTwoNameTV == null) {
        break missingId;
      }

      id = R.id.editLL;
      LinearLayout editLL = ViewBindings.findChildViewById(rootView, id);
      if (editLL == null) {
        break missingId;
      }

      id = R.id.gatewayNameTV;
      TextView gatewayNameTV = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameTV == null) {
        break missingId;
      }

      id = R.id.handleIV;
      ImageView handleIV = ViewBindings.findChildViewById(rootView, id);
      if (handleIV == null) {
        break missingId;
      }

      id = R.id.maskNameTV;
      TextView maskNameTV = ViewBindings.findChildViewById(rootView, id);
      if (maskNameTV == null) {
        break missingId;
      }

      id = R.id.selectAddressTV;
      TextView selectAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressTV == null) {
        break missingId;
      }

      id = R.id.selectDnsOneTV;
      TextView selectDnsOneTV = ViewBindings.findChildViewById(rootView, id);
      if (selectDnsOneTV == null) {
        break missingId;
      }

      id = R.id.selectDnsTwoTV;
      TextView selectDnsTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (selectDnsTwoTV == null) {
        break missingId;
      }

      id = R.id.selectGatewayTV;
      TextView selectGatewayTV = ViewBindings.findChildViewById(rootView, id);
      if (selectGatewayTV == null) {
        break missingId;
      }

      id = R.id.selectMaskTV;
      TextView selectMaskTV = ViewBindings.findChildViewById(rootView, id);
      if (selectMaskTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the type getRoot reports.
      return new FragmentNewConfigFlexGatewaySettingAddressBinding((LinearLayout) rootView,
          addressNameTV, dnsOneNameTV, dnsTwoNameTV, editLL, gatewayNameTV, handleIV, maskNameTV,
          selectAddressTV, selectDnsOneTV, selectDnsTwoTV, selectGatewayTV, selectMaskTV,
          statusView, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // in which case that exception surfaces instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
