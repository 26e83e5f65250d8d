/*
 * Binds a RelativeLayout row to public fields: Modbus ID, voltage, current, tip and test text,
 * plus two LinearLayout groups. Both inflate overloads funnel into bind, which looks up seven
 * children by ID in a fixed order and throws at the first absent one, naming it. Otherwise every
 * field is set and the root is cast to RelativeLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemGatewaySearchInverterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView currentTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout inverterInfoLayout;

  @NonNull
  public final MyTextView modbusIdTv;

  @NonNull
  public final MyTextView testInfoTv;

  @NonNull
  public final MyTextView tipInfoTv;

  @NonNull
  public final MyTextView voltageTv;

  private ItemGatewaySearchInverterBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView currentTv, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout inverterInfoLayout, @NonNull MyTextView modbusIdTv,
      @NonNull MyTextView testInfoTv, @NonNull MyTextView tipInfoTv, @NonNull MyTextView voltageTv) {
    this.rootView = rootView;
    this.currentTv = currentTv;
    this.infoLayout = infoLayout;
    this.inverterInfoLayout = inverterInfoLayout;
    this.modbusIdTv = modbusIdTv;
    this.testInfoTv = testInfoTv;
    this.tipInfoTv = tipInfoTv;
    this.voltageTv = voltageTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewaySearchInverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the row is detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewaySearchInverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring attachment makes inflate return the row itself. Here parent only supplies layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_gateway_search_inverter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewaySearchInverterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id on the lookup that returned
    // null, which the message below reports.
    missingId: {
      id = R.id.current_tv;
      MyTextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.inverter_info_layout;
      // Searched from the root like every other child, so this layout is found wherever it sits in
      // the row's hierarchy, not only as a direct child.
      LinearLayout inverterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (inverterInfoLayout == null) {
        break missingId;
      }

      id = R.id.modbus_id_tv;
      MyTextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdTv == null) {
        break missingId;
      }

      id = R.id.test_info_tv;
      MyTextView testInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (testInfoTv == null) {
        break missingId;
      }

      id = R.id.tip_info_tv;
      MyTextView tipInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tipInfoTv == null) {
        break missingId;
      }

      id = R.id.voltage_tv;
      MyTextView voltageTv = ViewBindings.findChildViewById(rootView, id);
      if (voltageTv == null) {
        break missingId;
      }

      return new ItemGatewaySearchInverterBinding((RelativeLayout) rootView, currentTv, infoLayout,
          inverterInfoLayout, modbusIdTv, testInfoTv, tipInfoTv, voltageTv);
    }
    // Converts the ID to its resource name, e.g. a row without voltage_tv throws with that name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
