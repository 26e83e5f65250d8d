/*
 * Binds homepage_item, a ConstraintLayout root whose clRoot field is the root itself, plus three
 * required children: kwp, siteName and siteStateRGB. bind checks them in that order and throws
 * with the first missing child's resource name. siteName's id comes from a second R class.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomepageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView kwp;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final ShapeableImageView siteStateRGB;

  private HomepageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView kwp, @NonNull TextView siteName,
      @NonNull ShapeableImageView siteStateRGB) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.kwp = kwp;
    this.siteName = siteName;
    this.siteStateRGB = siteStateRGB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      // clRoot is the root cast, not looked up, because findChildViewById searches only below
      // rootView and would not match the root. A root of another type throws ClassCastException
      // here, before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.kwp;
      TextView kwp = ViewBindings.findChildViewById(rootView, id);
      if (kwp == null) {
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

      // rootView and clRoot are the same object, passed twice.
      return new HomepageItemBinding((ConstraintLayout) rootView, clRoot, kwp, siteName,
          siteStateRGB);
    }
    // If kwp resolves but siteName does not, id holds siteName's id, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
