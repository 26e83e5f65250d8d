/*
 * Wraps the views of the activity_site_setting_asset layout in one object, with a typed, non-null
 * field for each required child view, so callers reach them without repeated lookups. Callers
 * start at either inflate method, which inflates the layout and hands its root to bind. bind can
 * also be called directly on a root that was inflated elsewhere. bind looks up every required
 * child by id in a fixed order, then either builds the instance through the private constructor or
 * throws, naming the first id it could not find. The fields are set once in the constructor and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Holds the layout root plus 29 child views: 28 TextViews and one StatusViewKitkat. Every field is
 * final and is filled only by the private constructor, which only bind calls.
 */
public final class ActivitySiteSettingAssetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is LinearLayout because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView capacityTV;

  @NonNull
  public final TextView capacityTitleTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView countryTV;

  @NonNull
  public final TextView countryTitleTV;

  @NonNull
  public final TextView currencyUnitTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView priceTitleTV;

  @NonNull
  public final TextView saveTV;

  @NonNull
  public final TextView serviceTV;

  @NonNull
  public final TextView serviceTitleTV;

  @NonNull
  public final TextView siteAddressTV;

  @NonNull
  public final TextView siteAddressTitleTV;

  @NonNull
  public final TextView siteNameTV;

  @NonNull
  public final TextView siteNameTitleTV;

  @NonNull
  public final TextView siteNetTV;

  @NonNull
  public final TextView siteNetTitleTV;

  @NonNull
  public final TextView siteTypeTV;

  @NonNull
  public final TextView siteTypeTitleTV;

  /**
   * The only field that is not a TextView. bind finds it under the id status_view, so the field
   * name and the layout id differ in spelling.
   */
  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TextView tariffTV;

  @NonNull
  public final TextView tariffTitleTV;

  @NonNull
  public final TextView temperatureUnitTV;

  @NonNull
  public final TextView timeZoneTV;

  @NonNull
  public final TextView timeZoneTitleTV;

  @NonNull
  public final TextView uploadTV;

  @NonNull
  public final TextView uploadTitleTV;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Nearly all parameters share the type TextView. Swapping two arguments in bind's call
   * would still compile but would wire fields to the wrong views, so the argument order there must
   * match this parameter list exactly.
   */
  private ActivitySiteSettingAssetBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull TextView capacityTV, @NonNull TextView capacityTitleTV, @NonNull TextView contentTV,
      @NonNull TextView contentTitle, @NonNull TextView countryTV, @NonNull TextView countryTitleTV,
      @NonNull TextView currencyUnitTV, @NonNull TextView priceTV, @NonNull TextView priceTitleTV,
      @NonNull TextView saveTV, @NonNull TextView serviceTV, @NonNull TextView serviceTitleTV,
      @NonNull TextView siteAddressTV, @NonNull TextView siteAddressTitleTV,
      @NonNull TextView siteNameTV, @NonNull TextView siteNameTitleTV, @NonNull TextView siteNetTV,
      @NonNull TextView siteNetTitleTV, @NonNull TextView siteTypeTV,
      @NonNull TextView siteTypeTitleTV, @NonNull StatusViewKitkat statusView,
      @NonNull TextView tariffTV, @NonNull TextView tariffTitleTV,
      @NonNull TextView temperatureUnitTV, @NonNull TextView timeZoneTV,
      @NonNull TextView timeZoneTitleTV, @NonNull TextView uploadTV,
      @NonNull TextView uploadTitleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.capacityTV = capacityTV;
    this.capacityTitleTV = capacityTitleTV;
    this.contentTV = contentTV;
    this.contentTitle = contentTitle;
    this.countryTV = countryTV;
    this.countryTitleTV = countryTitleTV;
    this.currencyUnitTV = currencyUnitTV;
    this.priceTV = priceTV;
    this.priceTitleTV = priceTitleTV;
    this.saveTV = saveTV;
    this.serviceTV = serviceTV;
    this.serviceTitleTV = serviceTitleTV;
    this.siteAddressTV = siteAddressTV;
    this.siteAddressTitleTV = siteAddressTitleTV;
    this.siteNameTV = siteNameTV;
    this.siteNameTitleTV = siteNameTitleTV;
    this.siteNetTV = siteNetTV;
    this.siteNetTitleTV = siteNetTitleTV;
    this.siteTypeTV = siteTypeTV;
    this.siteTypeTitleTV = siteTypeTitleTV;
    this.statusView = statusView;
    this.tariffTV = tariffTV;
    this.tariffTitleTV = tariffTitleTV;
    this.temperatureUnitTV = temperatureUnitTV;
    this.timeZoneTV = timeZoneTV;
    this.timeZoneTitleTV = timeZoneTitleTV;
    this.uploadTV = uploadTV;
    this.uploadTitleTV = uploadTitleTV;
  }

  /**
   * Returns the same view that bind received. The return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller is left to place the returned root in a
   * hierarchy, for example by passing getRoot to its container.
   */
  @NonNull
  public static ActivitySiteSettingAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivitySiteSettingAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, because LayoutInflater returns the parent rather than
    // the inflated root when asked to attach, and bind needs the layout's own root. Passing parent
    // still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_site_setting_asset, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as letting the inflater attach,
      // while keeping the inflated root in hand for bind.
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, this call throws instead of returning a
    // partial binding.
    return bind(root);
  }

  /**
   * Each step stores the id in id before looking it up, and breaks out of the labeled block as
   * soon as a lookup returns null. The only normal exit from the block is the final return, so the
   * code after it runs only for a failed lookup, with id still holding the id that failed. Because
   * lookups run in a fixed order, only the first missing view is reported. For example, if both
   * saveTV and uploadTV are absent, the message names saveTV, since it is checked earlier.
   */
  @NonNull
  public static ActivitySiteSettingAssetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // reported after the block.
    int id;
    // The labeled block replaces a chain of nested null checks: every break jumps straight to the
    // error path that follows the block.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.capacityTV;
      TextView capacityTV = ViewBindings.findChildViewById(rootView, id);
      if (capacityTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.capacityTitleTV;
      TextView capacityTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (capacityTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      // This id comes from com.dordatia.operator.R, while most others come from
      // com.zeninfor.operator.YaskawaPro.R. Each must equal the id the inflated layout assigns to
      // that view, or the lookup returns null and bind throws.
      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.countryTV;
      TextView countryTV = ViewBindings.findChildViewById(rootView, id);
      if (countryTV == null) {
        break missingId;
      }

      id = R.id.countryTitleTV;
      TextView countryTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (countryTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.currencyUnitTV;
      TextView currencyUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.priceTitleTV;
      TextView priceTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.saveTV;
      TextView saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.serviceTV;
      TextView serviceTV = ViewBindings.findChildViewById(rootView, id);
      if (serviceTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.serviceTitleTV;
      TextView serviceTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteAddressTV;
      TextView siteAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (siteAddressTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteAddressTitleTV;
      TextView siteAddressTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (siteAddressTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteNameTV;
      TextView siteNameTV = ViewBindings.findChildViewById(rootView, id);
      if (siteNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteNameTitleTV;
      TextView siteNameTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (siteNameTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteNetTV;
      TextView siteNetTV = ViewBindings.findChildViewById(rootView, id);
      if (siteNetTV == null) {
        break missingId;
      }

      id = R.id.siteNetTitleTV;
      TextView siteNetTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (siteNetTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteTypeTV;
      TextView siteTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (siteTypeTV == null) {
        break missingId;
      }

      id = R.id.siteTypeTitleTV;
      TextView siteTypeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (siteTypeTitleTV == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its type from the assignment target. If a view of
      // some other class carried this id, the assignment would throw ClassCastException rather
      // than take the missing-view path.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tariffTV;
      TextView tariffTV = ViewBindings.findChildViewById(rootView, id);
      if (tariffTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tariffTitleTV;
      TextView tariffTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (tariffTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.temperatureUnitTV;
      TextView temperatureUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeZoneTV;
      TextView timeZoneTV = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTV == null) {
        break missingId;
      }

      id = R.id.timeZoneTitleTV;
      TextView timeZoneTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.uploadTV;
      TextView uploadTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTV == null) {
        break missingId;
      }

      // This is the last lookup. Construction is reached only after all 29 lookups have returned
      // non-null views.
      id = R.id.uploadTitleTV;
      TextView uploadTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitleTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. If bind is handed a root of another
      // type, it throws ClassCastException here, even though every child lookup succeeded.
      return new ActivitySiteSettingAssetBinding((LinearLayout) rootView, backTV, capacityTV,
          capacityTitleTV, contentTV, contentTitle, countryTV, countryTitleTV, currencyUnitTV,
          priceTV, priceTitleTV, saveTV, serviceTV, serviceTitleTV, siteAddressTV,
          siteAddressTitleTV, siteNameTV, siteNameTitleTV, siteNetTV, siteNetTitleTV, siteTypeTV,
          siteTypeTitleTV, statusView, tariffTV, tariffTitleTV, temperatureUnitTV, timeZoneTV,
          timeZoneTitleTV, uploadTV, uploadTitleTV);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable name such as one ending in
    // id/saveTV.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports that a required view is absent, which keeps the non-null
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
