/*
 * Wraps one inflated screen layout in an object whose public fields hold its eleven required child
 * views, so callers reach them without repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each child by id in a fixed order and only
 * then calls the private constructor. If any lookup comes back empty, no instance is created and a
 * NullPointerException naming that id is thrown instead. The root must be a LinearLayout, since
 * bind casts it and getRoot returns it with that type.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityChangeGatewayBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final EditText newSNET;

  @NonNull
  public final TextView nextTV;

  @NonNull
  public final EditText oldSNET;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final TextView scanNewSNTV;

  @NonNull
  public final TextView scanOldSNTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView topHintTV;

  private ActivityChangeGatewayBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull EditText newSNET, @NonNull TextView nextTV, @NonNull EditText oldSNET,
      @NonNull ImageView refreshIV, @NonNull TextView scanNewSNTV, @NonNull TextView scanOldSNTV,
      @NonNull StatusViewKitkat statusView, @NonNull RelativeLayout titleRL,
      @NonNull TextView titleTV, @NonNull TextView topHintTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.newSNET = newSNET;
    this.nextTV = nextTV;
    this.oldSNET = oldSNET;
    this.refreshIV = refreshIV;
    this.scanNewSNTV = scanNewSNTV;
    this.scanOldSNTV = scanOldSNTV;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.topHintTV = topHintTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the layout root's layout_
    // attributes against, so they are dropped; use the three-argument overload when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are generated for it, but attaching is left false here
    // and done by hand below, so that bind receives the layout root itself and not the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_change_gateway, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; the root is attached before bind runs, so if bind
      // throws, the root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeGatewayBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labeled block lets a failed lookup jump straight past the return with id still holding
    // the id that failed; reaching the return means all eleven views were found.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this id raises ClassCastException here instead of returning null.
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.newSNET;
      EditText newSNET = ViewBindings.findChildViewById(rootView, id);
      if (newSNET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.nextTV;
      TextView nextTV = ViewBindings.findChildViewById(rootView, id);
      if (nextTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.oldSNET;
      EditText oldSNET = ViewBindings.findChildViewById(rootView, id);
      if (oldSNET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanNewSNTV;
      TextView scanNewSNTV = ViewBindings.findChildViewById(rootView, id);
      if (scanNewSNTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanOldSNTV;
      TextView scanOldSNTV = ViewBindings.findChildViewById(rootView, id);
      if (scanOldSNTV == null) {
        break missingId;
      }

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

      id = R.id.topHintTV;
      TextView topHintTV = ViewBindings.findChildViewById(rootView, id);
      if (topHintTV == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // follows.
      return new ActivityChangeGatewayBinding((LinearLayout) rootView, backTV, newSNET, nextTV,
          oldSNET, refreshIV, scanNewSNTV, scanOldSNTV, statusView, titleRL, titleTV, topHintTV);
    }
    // Example: if backTV and newSNET are found but nextTV is not, id still holds the nextTV id,
    // and getResourceName turns it into the full "package:type/entry" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
