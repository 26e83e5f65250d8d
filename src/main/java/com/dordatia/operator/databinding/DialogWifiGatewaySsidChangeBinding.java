/*
 * Exposes the views of the dialog_wifi_gateway_ssid_change layout: a title text, an EditText for
 * the content, and texts named cancel and sure, all under a LinearLayout root. inflate produces
 * the tree and defers to bind. bind finds the four children one by one and returns a binding only
 * when every lookup succeeds. Otherwise it throws with the resource name of the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogWifiGatewaySsidChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  /**
   * Typed as EditText. A view of another type under contentET makes the assignment in bind throw
   * ClassCastException rather than yield a binding.
   */
  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView titleTV;

  private DialogWifiGatewaySsidChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTV, @NonNull EditText contentET, @NonNull TextView sureTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.contentET = contentET;
    this.sureTV = sureTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiGatewaySsidChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiGatewaySsidChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wifi_gateway_ssid_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiGatewaySsidChangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentET;
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last requirement; a root of another type fails here after
      // all four lookups have passed.
      return new DialogWifiGatewaySsidChangeBinding((LinearLayout) rootView, cancelTV, contentET,
          sureTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
