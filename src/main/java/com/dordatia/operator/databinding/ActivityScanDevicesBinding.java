/*
 * Binds the ten required children of the activity_scan_devices layout, whose root is a
 * LinearLayout, to non-null public fields. The inflate overloads produce a detached root, attach
 * it only when asked, and hand it to bind. bind looks up the ids one by one, in the same order as
 * the constructor parameters after the root, and creates the binding only when none is missing.
 * The first missing view ends binding with a NullPointerException that names its resource, and
 * later ids go unchecked.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityScanDevicesBinding implements ViewBinding {
  @NonNull
  public final MaterialButton backBtn;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView nextTV;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanTV;

  @NonNull
  public final EditText searchSNET;

  /**
   * Looked up by the resource id status_view, which differs in spelling from this field's name.
   */
  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView topHintTV;

  private ActivityScanDevicesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backBtn,
      @NonNull TextView backTV, @NonNull TextView nextTV, @NonNull ImageView refreshIV,
      @NonNull TextView scanTV, @NonNull EditText searchSNET, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV, @NonNull TextView topHintTV) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backTV = backTV;
    this.nextTV = nextTV;
    this.refreshIV = refreshIV;
    this.scanTV = scanTV;
    this.searchSNET = searchSNET;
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
  public static ActivityScanDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is safe only because the flag passed with it is false, so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root is never attached twice; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_scan_devices, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block with id set to that lookup's id.
    missingId: {
      id = R.id.backBtn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = R.id.nextTV;
      TextView nextTV = ViewBindings.findChildViewById(rootView, id);
      if (nextTV == null) {
        break missingId;
      }

      id = R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      id = R.id.searchSNET;
      EditText searchSNET = ViewBindings.findChildViewById(rootView, id);
      if (searchSNET == null) {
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

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topHintTV;
      TextView topHintTV = ViewBindings.findChildViewById(rootView, id);
      if (topHintTV == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, and it throws a ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityScanDevicesBinding((LinearLayout) rootView, backBtn, backTV, nextTV,
          refreshIV, scanTV, searchSNET, statusView, titleRL, titleTV, topHintTV);
    }
    // For example, if refreshIV and scanTV are both missing, only refreshIV is named, because the
    // search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
