/*
 * Binds the views of the fragment_new_config_internet_settings layout to typed, final fields so
 * callers can reach them without repeated lookups or casts. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root straight to bind. bind resolves all 21 child views in a fixed order and, at the first one
 * that is absent, throws with that view's resource name. Otherwise it hands every view, plus the
 * root, to the private constructor.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * one binding stays tied to the single view tree it was built from.
 */
public final class FragmentNewConfigInternetSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root view to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The auto, cellular, wifi and ethernet groups each have a check ImageView, a handle TextView
   * and a RelativeLayout. Auto, cellular and wifi also have a Line TextView, but ethernet has
   * none, so the four groups are not fully parallel.
   */
  @NonNull
  public final ImageView autoCheckIV;

  @NonNull
  public final TextView autoHandleTV;

  @NonNull
  public final TextView autoLine;

  @NonNull
  public final RelativeLayout autoRL;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final ImageView cellularCheckIV;

  @NonNull
  public final TextView cellularHandleTV;

  @NonNull
  public final TextView cellularLine;

  @NonNull
  public final RelativeLayout cellularRL;

  @NonNull
  public final ImageView ethernetCheckIV;

  @NonNull
  public final TextView ethernetHandleTV;

  @NonNull
  public final RelativeLayout ethernetRL;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView saveTV;

  /**
   * The field name is the camel-case form of the layout ID status_view, which is the ID bind
   * actually looks up.
   */
  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageView wifiCheckIV;

  @NonNull
  public final TextView wifiHandleTV;

  @NonNull
  public final TextView wifiLine;

  @NonNull
  public final RelativeLayout wifiRL;

  /**
   * Only stores references and does no null checks of its own; it relies on bind having rejected
   * any missing view before calling it.
   */
  private FragmentNewConfigInternetSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoCheckIV, @NonNull TextView autoHandleTV, @NonNull TextView autoLine,
      @NonNull RelativeLayout autoRL, @NonNull TextView backTV, @NonNull ImageView cellularCheckIV,
      @NonNull TextView cellularHandleTV, @NonNull TextView cellularLine,
      @NonNull RelativeLayout cellularRL, @NonNull ImageView ethernetCheckIV,
      @NonNull TextView ethernetHandleTV, @NonNull RelativeLayout ethernetRL,
      @NonNull TextView moreBtn, @NonNull TextView saveTV, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV, @NonNull ImageView wifiCheckIV,
      @NonNull TextView wifiHandleTV, @NonNull TextView wifiLine, @NonNull RelativeLayout wifiRL) {
    this.rootView = rootView;
    this.autoCheckIV = autoCheckIV;
    this.autoHandleTV = autoHandleTV;
    this.autoLine = autoLine;
    this.autoRL = autoRL;
    this.backTV = backTV;
    this.cellularCheckIV = cellularCheckIV;
    this.cellularHandleTV = cellularHandleTV;
    this.cellularLine = cellularLine;
    this.cellularRL = cellularRL;
    this.ethernetCheckIV = ethernetCheckIV;
    this.ethernetHandleTV = ethernetHandleTV;
    this.ethernetRL = ethernetRL;
    this.moreBtn = moreBtn;
    this.saveTV = saveTV;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.wifiCheckIV = wifiCheckIV;
    this.wifiHandleTV = wifiHandleTV;
    this.wifiLine = wifiLine;
    this.wifiRL = wifiRL;
  }

  /**
   * Returns the exact view that was passed to bind, already cast, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root element's layout_ attributes are not turned into
   * LayoutParams and the caller must attach the view itself.
   */
  @NonNull
  public static FragmentNewConfigInternetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent is used only to build LayoutParams and the
   * inflater returns the layout's own top view rather than parent. parent must be non-null
   * whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentNewConfigInternetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_config_internet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order and builds the binding only if every one is
   * found; rootView must also be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentNewConfigInternetSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // identifies the view that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so reaching the code after
    // the block always means a required view was absent.
    missingId: {
      // id is set before each lookup, so if both autoCheckIV and wifiRL are missing, the break
      // happens here and only autoCheckIV is reported.
      id = R.id.autoCheckIV;
      ImageView autoCheckIV = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckIV == null) {
        break missingId;
      }

      id = R.id.autoHandleTV;
      TextView autoHandleTV = ViewBindings.findChildViewById(rootView, id);
      if (autoHandleTV == null) {
        break missingId;
      }

      id = R.id.autoLine;
      TextView autoLine = ViewBindings.findChildViewById(rootView, id);
      if (autoLine == null) {
        break missingId;
      }

      id = R.id.autoRL;
      RelativeLayout autoRL = ViewBindings.findChildViewById(rootView, id);
      if (autoRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cellularCheckIV;
      ImageView cellularCheckIV = ViewBindings.findChildViewById(rootView, id);
      if (cellularCheckIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cellularHandleTV;
      TextView cellularHandleTV = ViewBindings.findChildViewById(rootView, id);
      if (cellularHandleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cellularLine;
      TextView cellularLine = ViewBindings.findChildViewById(rootView, id);
      if (cellularLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cellularRL;
      RelativeLayout cellularRL = ViewBindings.findChildViewById(rootView, id);
      if (cellularRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ethernetCheckIV;
      ImageView ethernetCheckIV = ViewBindings.findChildViewById(rootView, id);
      if (ethernetCheckIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ethernetHandleTV;
      TextView ethernetHandleTV = ViewBindings.findChildViewById(rootView, id);
      if (ethernetHandleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ethernetRL;
      RelativeLayout ethernetRL = ViewBindings.findChildViewById(rootView, id);
      if (ethernetRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.moreBtn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.saveTV;
      TextView saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      // If this lookup fails, the message ends in id/status_view, the layout name, not statusView.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.wifiCheckIV;
      ImageView wifiCheckIV = ViewBindings.findChildViewById(rootView, id);
      if (wifiCheckIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.wifiHandleTV;
      TextView wifiHandleTV = ViewBindings.findChildViewById(rootView, id);
      if (wifiHandleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.wifiLine;
      TextView wifiLine = ViewBindings.findChildViewById(rootView, id);
      if (wifiLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.wifiRL;
      RelativeLayout wifiRL = ViewBindings.findChildViewById(rootView, id);
      if (wifiRL == null) {
        break missingId;
      }

      // All 21 found views plus the cast root become the binding's final fields, in the
      // constructor's parameter order.
      return new FragmentNewConfigInternetSettingsBinding((ConstraintLayout) rootView, autoCheckIV,
          autoHandleTV, autoLine, autoRL, backTV, cellularCheckIV, cellularHandleTV, cellularLine,
          cellularRL, ethernetCheckIV, ethernetHandleTV, ethernetRL, moreBtn, saveTV, statusView,
          titleRL, titleTV, wifiCheckIV, wifiHandleTV, wifiLine, wifiRL);
    }
    // getResourceName turns the int into package:type/entry form, so the message names the view,
    // for example ending in id/saveTV, instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; it surfaces a
    // layout that lacks one of the views this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
