/*
 * Binds the fragment_wifi layout, whose root is a LinearLayout, to ten required child views: image
 * views, the app's MyTextView widgets, a RelativeLayout, a TextView and a StatusViewKitkat. Both
 * inflate overloads end in bind, which can also be called on a tree that already exists. bind
 * walks the ids in field order and throws on the first one it cannot find, so a returned binding
 * has every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass, or bind
   * throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ImageView backTV;

  /**
   * MyTextView is the app's own widget, so the layout must declare this exact class or a subclass
   * for the id.
   */
  @NonNull
  public final MyTextView btnNext;

  @NonNull
  public final MyTextView btnWifi;

  @NonNull
  public final MyTextView currentWifi;

  @NonNull
  public final MyTextView passwordTipsTv;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final StatusViewKitkat viewStatus;

  @NonNull
  public final ImageView wifiStateIV;

  /**
   * Private so that instances come only from bind, after each argument has been found.
   */
  private FragmentWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTV,
      @NonNull MyTextView btnNext, @NonNull MyTextView btnWifi, @NonNull MyTextView currentWifi,
      @NonNull MyTextView passwordTipsTv, @NonNull ImageView refreshIV,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV,
      @NonNull StatusViewKitkat viewStatus, @NonNull ImageView wifiStateIV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.btnNext = btnNext;
    this.btnWifi = btnWifi;
    this.currentWifi = currentWifi;
    this.passwordTipsTv = passwordTipsTv;
    this.refreshIV = refreshIV;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.viewStatus = viewStatus;
    this.wifiStateIV = wifiStateIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the root, so none of these ids can match the root
   * LinearLayout itself.
   */
  @NonNull
  public static FragmentWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Control leaves this block either through the return or through a break that keeps the
    // failing id, and never falls out of it otherwise.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.btn_next;
      MyTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.btn_wifi;
      MyTextView btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.current_wifi;
      MyTextView currentWifi = ViewBindings.findChildViewById(rootView, id);
      if (currentWifi == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.passwordTipsTv;
      MyTextView passwordTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTipsTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      // A missing titleRL stops the walk here, before titleTV is tried, so titleTV's presence is
      // unknown when this id is reported.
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

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.wifiStateIV;
      ImageView wifiStateIV = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateIV == null) {
        break missingId;
      }

      // The root cast is the last check; a root of another type throws ClassCastException only
      // after all ten lookups pass.
      return new FragmentWifiBinding((LinearLayout) rootView, backTV, btnNext, btnWifi, currentWifi,
          passwordTipsTv, refreshIV, titleRL, titleTV, viewStatus, wifiStateIV);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so the message
    // points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
