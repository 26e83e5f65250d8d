/*
 * Holds typed references to the views of the activity_my_site_setting_detail layout, so callers
 * can reach them without repeated lookups. Both inflate overloads create the layout's view tree
 * and pass its root to bind. bind finds each of the thirteen required child views by id and builds
 * the binding only when all of them are present. A missing view stops bind with a
 * NullPointerException that names the absent id, so a caller gets either every field set or no
 * binding at all. getRoot returns the outermost LinearLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteSettingDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast from the view handed to bind; every public field below was
   * found somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView baudStateTV;

  @NonNull
  public final TextView baudTV;

  @NonNull
  public final TextView httpsLineTV;

  @NonNull
  public final RelativeLayout httpsRL;

  @NonNull
  public final TextView httpsStateTV;

  @NonNull
  public final TextView httpsTV;

  @NonNull
  public final TextView modbusTV;

  @NonNull
  public final TextView rebootTV;

  /**
   * The field is called statusView but its layout id is status_view, so the field name and the id
   * differ here.
   */
  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView upTV;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityMySiteSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull TextView baudStateTV, @NonNull TextView baudTV, @NonNull TextView httpsLineTV,
      @NonNull RelativeLayout httpsRL, @NonNull TextView httpsStateTV, @NonNull TextView httpsTV,
      @NonNull TextView modbusTV, @NonNull TextView rebootTV, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV, @NonNull TextView upTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.baudStateTV = baudStateTV;
    this.baudTV = baudTV;
    this.httpsLineTV = httpsLineTV;
    this.httpsRL = httpsRL;
    this.httpsStateTV = httpsStateTV;
    this.httpsTV = httpsTV;
    this.modbusTV = modbusTV;
    this.rebootTV = rebootTV;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.upTV = upTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityMySiteSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the inflater can build layout params for the root, but forces attaching off
   * and adds the root by hand afterwards. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ActivityMySiteSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_site_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order inside the missingId block; rootView
   * itself must be a LinearLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityMySiteSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still holds the view that was not found. Example: if both baudTV and upTV are absent, baudTV
    // is checked first, so the error names baudTV.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.baudStateTV;
      TextView baudStateTV = ViewBindings.findChildViewById(rootView, id);
      if (baudStateTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.baudTV;
      TextView baudTV = ViewBindings.findChildViewById(rootView, id);
      if (baudTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsLineTV;
      TextView httpsLineTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsLineTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsRL;
      RelativeLayout httpsRL = ViewBindings.findChildViewById(rootView, id);
      if (httpsRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsStateTV;
      TextView httpsStateTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsStateTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsTV;
      TextView httpsTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modbusTV;
      TextView modbusTV = ViewBindings.findChildViewById(rootView, id);
      if (modbusTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rebootTV;
      TextView rebootTV = ViewBindings.findChildViewById(rootView, id);
      if (rebootTV == null) {
        break missingId;
      }

      // status_view and titleRL come from this module's R class, while the other ids come from a
      // different package's R class; a found view must also be of the declared type.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.upTV;
      TextView upTV = ViewBindings.findChildViewById(rootView, id);
      if (upTV == null) {
        break missingId;
      }

      return new ActivityMySiteSettingDetailBinding((LinearLayout) rootView, backTV, baudStateTV,
          baudTV, httpsLineTV, httpsRL, httpsStateTV, httpsTV, modbusTV, rebootTV, statusView,
          titleRL, titleTV, upTV);
    }
    // Reached only after a break: getResourceName turns the numeric id into its package:type/name
    // form for the message, and it throws its own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
