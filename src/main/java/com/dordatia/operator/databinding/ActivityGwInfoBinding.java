/*
 * Gives typed access to the views of the activity_gw_info layout, so callers read fields instead
 * of repeating id lookups. Both inflate overloads inflate that layout and pass its root to bind,
 * which can also be called directly on a view inflated elsewhere. bind looks up every required
 * child by id in a fixed order and hands them all to the private constructor. All lookups happen
 * once, up front, so a layout missing any of these views fails at bind time with the missing id's
 * resource name instead of later through a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once there, so a binding keeps referring to the same views for its whole lifetime.
 */
public final class ActivityGwInfoBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it stays private and is exposed through getRoot with its
   * concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView apnTv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView creationTimeTv;

  @NonNull
  public final TextView dnsTv;

  @NonNull
  public final TextView firmwareTv;

  @NonNull
  public final TextView gatewayIpTv;

  /**
   * A ConstraintLayout Group does not hold the views it references as children; it only applies
   * visibility and similar properties to them together.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final TextView iccidTv;

  @NonNull
  public final TextView imeiTv;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final TextView maskTv;

  @NonNull
  public final TextView moduleTypeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView otherParametersTv;

  @NonNull
  public final TextView ratTv;

  @NonNull
  public final TextView rssiTv;

  @NonNull
  public final TextView snTv;

  @NonNull
  public final TextView t1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView uploadCycleTv;

  @NonNull
  public final TextView wifiSsidTv;

  /**
   * Only stores the references and does no checks of its own; it relies on bind having found every
   * argument non-null.
   */
  private ActivityGwInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView apnTv,
      @NonNull AppBarLayout appBar, @NonNull TextView creationTimeTv, @NonNull TextView dnsTv,
      @NonNull TextView firmwareTv, @NonNull TextView gatewayIpTv, @NonNull Group group1,
      @NonNull TextView iccidTv, @NonNull TextView imeiTv, @NonNull TextView ipTv,
      @NonNull TextView macTv, @NonNull TextView maskTv, @NonNull TextView moduleTypeTv,
      @NonNull TextView nameTv, @NonNull TextView otherParametersTv, @NonNull TextView ratTv,
      @NonNull TextView rssiTv, @NonNull TextView snTv, @NonNull TextView t1,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView uploadCycleTv, @NonNull TextView wifiSsidTv) {
    this.rootView = rootView;
    this.apnTv = apnTv;
    this.appBar = appBar;
    this.creationTimeTv = creationTimeTv;
    this.dnsTv = dnsTv;
    this.firmwareTv = firmwareTv;
    this.gatewayIpTv = gatewayIpTv;
    this.group1 = group1;
    this.iccidTv = iccidTv;
    this.imeiTv = imeiTv;
    this.ipTv = ipTv;
    this.macTv = macTv;
    this.maskTv = maskTv;
    this.moduleTypeTv = moduleTypeTv;
    this.nameTv = nameTv;
    this.otherParametersTv = otherParametersTv;
    this.ratTv = ratTv;
    this.rssiTv = rssiTv;
    this.snTv = snTv;
    this.t1 = t1;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.uploadCycleTv = uploadCycleTv;
    this.wifiSsidTv = wifiSsidTv;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast, and returns
   * the same object on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must attach it.
   */
  @NonNull
  public static ActivityGwInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so the root gets matching layout params. Attaching is done
   * separately with addView so that inflate returns the layout root and not the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityGwInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, so rootView must be this
   * layout's root; it must also be a CoordinatorLayout, or the final cast throws
   * ClassCastException. When a lookup returns null, the labelled block is left while id still
   * holds that lookup's id.
   */
  @NonNull
  public static ActivityGwInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, if
    // both dnsTv and wifiSsidTv are absent, only dnsTv is named, because it is checked first.
    missingId: {
      id = R.id.apnTv;
      TextView apnTv = ViewBindings.findChildViewById(rootView, id);
      if (apnTv == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.creationTimeTv;
      TextView creationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (creationTimeTv == null) {
        break missingId;
      }

      id = R.id.dnsTv;
      TextView dnsTv = ViewBindings.findChildViewById(rootView, id);
      if (dnsTv == null) {
        break missingId;
      }

      id = R.id.firmwareTv;
      TextView firmwareTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTv == null) {
        break missingId;
      }

      id = R.id.gatewayIpTv;
      TextView gatewayIpTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayIpTv == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.iccidTv;
      TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTv == null) {
        break missingId;
      }

      id = R.id.imeiTv;
      TextView imeiTv = ViewBindings.findChildViewById(rootView, id);
      if (imeiTv == null) {
        break missingId;
      }

      id = R.id.ipTv;
      TextView ipTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTv == null) {
        break missingId;
      }

      id = R.id.macTv;
      TextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.maskTv;
      TextView maskTv = ViewBindings.findChildViewById(rootView, id);
      if (maskTv == null) {
        break missingId;
      }

      id = R.id.moduleTypeTv;
      TextView moduleTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTypeTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.otherParametersTv;
      TextView otherParametersTv = ViewBindings.findChildViewById(rootView, id);
      if (otherParametersTv == null) {
        break missingId;
      }

      id = R.id.ratTv;
      TextView ratTv = ViewBindings.findChildViewById(rootView, id);
      if (ratTv == null) {
        break missingId;
      }

      id = R.id.rssiTv;
      TextView rssiTv = ViewBindings.findChildViewById(rootView, id);
      if (rssiTv == null) {
        break missingId;
      }

      // This id and the toolbar id are read from a different generated R class than the imported
      // one; they are looked up the same way, so they must equal the ids used in the inflated
      // layout.
      id = com.zeninfor.operator.YaskawaPro.R.id.snTv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.uploadCycleTv;
      TextView uploadCycleTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCycleTv == null) {
        break missingId;
      }

      id = R.id.wifiSsidTv;
      TextView wifiSsidTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidTv == null) {
        break missingId;
      }

      // This point is reached only after every lookup has returned non-null, and the root is cast
      // only here.
      return new ActivityGwInfoBinding((CoordinatorLayout) rootView, apnTv, appBar, creationTimeTv,
          dnsTv, firmwareTv, gatewayIpTv, group1, iccidTv, imeiTv, ipTv, macTv, maskTv,
          moduleTypeTv, nameTv, otherParametersTv, ratTv, rssiTv, snTv, t1, toolbar, toolbarLayout,
          uploadCycleTv, wifiSsidTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for an
    // id that is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, it never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
