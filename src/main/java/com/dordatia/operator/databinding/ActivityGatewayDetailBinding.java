/*
 * Wraps the views of the activity_gateway_detail layout in typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and builds the instance only when every lookup
 * succeeds. The first absent id aborts with an exception naming that resource. The root must be a
 * LinearLayout, and it is stored both as the root and as the container field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per required view, each set once in the private constructor, so an instance
 * exists only after bind has found every view.
 */
public final class ActivityGatewayDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as container, because bind passes the one cast
   * root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSiteNumber;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView commercialSiteNumber;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changes made through container
   * change the root layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final TextView otherTypeNumber;

  @NonNull
  public final TextView otherTypeNumber2;

  @NonNull
  public final TextView otherTypeNumber3;

  @NonNull
  public final TextView residentialSiteNumber;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv2;

  private ActivityGatewayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allSiteNumber, @NonNull AppBarLayout appBar,
      @NonNull TextView commercialSiteNumber, @NonNull LinearLayout container,
      @NonNull ImageView iv1, @NonNull AppCompatImageView iv2, @NonNull MaterialCardView mc1,
      @NonNull TextView otherTypeNumber, @NonNull TextView otherTypeNumber2,
      @NonNull TextView otherTypeNumber3, @NonNull TextView residentialSiteNumber,
      @NonNull TitleBar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15,
      @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.allSiteNumber = allSiteNumber;
    this.appBar = appBar;
    this.commercialSiteNumber = commercialSiteNumber;
    this.container = container;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.mc1 = mc1;
    this.otherTypeNumber = otherTypeNumber;
    this.otherTypeNumber2 = otherTypeNumber2;
    this.otherTypeNumber3 = otherTypeNumber3;
    this.residentialSiteNumber = residentialSiteNumber;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while still returning the inflated root; inflating with attach set to true would
    // return parent instead, which bind could not use as the root.
    View root = inflater.inflate(R.layout.activity_gateway_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayDetailBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so after a break it identifies the view that was absent.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below; the block completes normally only through its return.
    missingId: {
      // IDs here come from both com.zeninfor.operator.YaskawaPro.R and com.dordatia.operator.R.
      // Each must match an id in the inflated layout, otherwise the lookup returns null and bind
      // throws.
      id = com.zeninfor.operator.YaskawaPro.R.id.allSiteNumber;
      // A view found with the right id but an incompatible type fails with a ClassCastException at
      // this assignment, not with a null result.
      TextView allSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (allSiteNumber == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialSiteNumber;
      TextView commercialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (commercialSiteNumber == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root of another type throws ClassCastException
      // after the first three checks pass, instead of the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.mc_1;
      MaterialCardView mc1 = ViewBindings.findChildViewById(rootView, id);
      if (mc1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber;
      TextView otherTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber2;
      TextView otherTypeNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber3;
      TextView otherTypeNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialSiteNumber;
      TextView residentialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (residentialSiteNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv_17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have returned a view; the root is cast again here
      // and passed twice, once as rootView and once as container.
      return new ActivityGatewayDetailBinding((LinearLayout) rootView, allSiteNumber, appBar,
          commercialSiteNumber, container, iv1, iv2, mc1, otherTypeNumber, otherTypeNumber2,
          otherTypeNumber3, residentialSiteNumber, toolbar, toolbarLayout, tv12, tv13, tv14, tv15,
          tv16, tv17, tv2);
    }
    // Example: if tv_14 is absent from the layout, id was last set to that value, the break lands
    // here, and the message ends with its resource name in package:type/entry form, finishing in
    // id/tv_14.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull contract of bind and of every field holds
    // for any binding that is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
