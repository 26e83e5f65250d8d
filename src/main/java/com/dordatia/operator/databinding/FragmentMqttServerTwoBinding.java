/*
 * Binds the second MQTT server screen layout: a LinearLayout root holding a status view, a custom
 * toolbar and several RelativeLayout rows with their text and image views. Either inflate overload
 * produces the root and hands it to bind, which fetches ten children in a fixed order. The binding
 * is built only when every lookup returns a view, so all public fields are non-null once
 * construction succeeds. A missing child ends binding with a NullPointerException naming its id.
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
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentMqttServerTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editSecondaryRL;

  @NonNull
  public final ImageView serverIV;

  @NonNull
  public final RelativeLayout serverRL;

  @NonNull
  public final TextView serverTV;

  @NonNull
  public final TextView serverTitleTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout tcpRL;

  @NonNull
  public final TextView tcpTV;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final RelativeLayout uIRL;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private FragmentMqttServerTwoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editSecondaryRL, @NonNull ImageView serverIV,
      @NonNull RelativeLayout serverRL, @NonNull TextView serverTV,
      @NonNull TextView serverTitleTV, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout tcpRL, @NonNull TextView tcpTV, @NonNull MyToolBar toolbar,
      @NonNull RelativeLayout uIRL) {
    this.rootView = rootView;
    this.editSecondaryRL = editSecondaryRL;
    this.serverIV = serverIV;
    this.serverRL = serverRL;
    this.serverTV = serverTV;
    this.serverTitleTV = serverTitleTV;
    this.statusView = statusView;
    this.tcpRL = tcpRL;
    this.tcpTV = tcpTV;
    this.toolbar = toolbar;
    this.uIRL = uIRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMqttServerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the combination the overload below accepts without
    // calling addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMqttServerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root itself, which is what bind
    // needs. The parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_mqtt_server_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMqttServerTwoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Ten lookups run in field order, and the first that returns null breaks out with id set to
    // that view's id. Example: if serverTV is missing, editSecondaryRL, serverIV and serverRL are
    // found and the fourth lookup fails. The message then names serverTV, and the six later ids
    // are never checked.
    missingId: {
      id = R.id.editSecondaryRL;
      RelativeLayout editSecondaryRL = ViewBindings.findChildViewById(rootView, id);
      if (editSecondaryRL == null) {
        break missingId;
      }

      id = R.id.serverIV;
      ImageView serverIV = ViewBindings.findChildViewById(rootView, id);
      if (serverIV == null) {
        break missingId;
      }

      id = R.id.serverRL;
      RelativeLayout serverRL = ViewBindings.findChildViewById(rootView, id);
      if (serverRL == null) {
        break missingId;
      }

      id = R.id.serverTV;
      // The generic return is cast to the declared type. A view with this id but another class
      // fails with ClassCastException rather than the missing-view error.
      TextView serverTV = ViewBindings.findChildViewById(rootView, id);
      if (serverTV == null) {
        break missingId;
      }

      id = R.id.serverTitleTV;
      TextView serverTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (serverTitleTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tcpRL;
      RelativeLayout tcpRL = ViewBindings.findChildViewById(rootView, id);
      if (tcpRL == null) {
        break missingId;
      }

      id = R.id.tcpTV;
      TextView tcpTV = ViewBindings.findChildViewById(rootView, id);
      if (tcpTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.u_iRL;
      RelativeLayout uIRL = ViewBindings.findChildViewById(rootView, id);
      if (uIRL == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several RelativeLayout and
      // TextView parameters share a type, so a swap would still compile and bind the wrong views.
      return new FragmentMqttServerTwoBinding((LinearLayout) rootView, editSecondaryRL, serverIV,
          serverRL, serverTV, serverTitleTV, statusView, tcpRL, tcpTV, toolbar, uIRL);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, which would
    // replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
