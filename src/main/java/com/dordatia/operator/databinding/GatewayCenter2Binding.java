/*
 * Wraps the gateway_center2 layout, whose root is a card, and exposes five required child views as
 * final fields. Both inflate overloads end in bind, and a caller may also pass an already inflated
 * root straight to bind. bind looks up each child by id in a fixed order and either returns a
 * binding holding all five or throws a NullPointerException naming the first id it could not find.
 * A constructed binding therefore never holds a null view. Two of the ids come from a second R
 * class rather than the app's own.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class GatewayCenter2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView currentTotalPower;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final ShapeableImageView siteStateRGB;

  @NonNull
  public final CheckBox stateCheckbox;

  private GatewayCenter2Binding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView currentTotalPower,
      @NonNull TextView siteName, @NonNull ShapeableImageView siteStateRGB,
      @NonNull CheckBox stateCheckbox) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.currentTotalPower = currentTotalPower;
    this.siteName = siteName;
    this.siteStateRGB = siteStateRGB;
    this.stateCheckbox = stateCheckbox;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayCenter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayCenter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the parent build layout params for the
    // root. When attachToParent is true, parent must be non-null, because it is then added to
    // explicitly.
    View root = inflater.inflate(R.layout.gateway_center2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayCenter2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower;
      TextView currentTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (currentTotalPower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.siteStateRGB;
      ShapeableImageView siteStateRGB = ViewBindings.findChildViewById(rootView, id);
      if (siteStateRGB == null) {
        break missingId;
      }

      id = R.id.state_checkbox;
      CheckBox stateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stateCheckbox == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. Any other root type throws
      // ClassCastException here, after all five children were found.
      return new GatewayCenter2Binding((MaterialCardView) rootView, clRoot, currentTotalPower,
          siteName, siteStateRGB, stateCheckbox);
    }
    // id still holds the last id assigned before the break. If cl_root and currentTotalPower
    // resolve but siteName does not, the message names siteName's resource in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
