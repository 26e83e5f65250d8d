/*
 * Holds the views of the dialog_setting_modbus_hint layout: a content text, left and right texts
 * and a line text. inflate builds the tree and passes it to bind. bind finds the four children in
 * the order content, left, line, right, and only then constructs the binding, so a holder never
 * has a null field. The first id not found is the one named in the thrown exception.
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

public final class DialogSettingModbusHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView leftTV;

  @NonNull
  public final TextView lineTV;

  @NonNull
  public final TextView rightTV;

  private DialogSettingModbusHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView leftTV, @NonNull TextView lineTV,
      @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.leftTV = leftTV;
    this.lineTV = lineTV;
    this.rightTV = rightTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingModbusHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingModbusHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve the root's layout parameters. Adding happens in the
    // next step, which dereferences parent, so attachToParent true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_setting_modbus_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingModbusHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.leftTV;
      TextView leftTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTV == null) {
        break missingId;
      }

      id = R.id.lineTV;
      TextView lineTV = ViewBindings.findChildViewById(rootView, id);
      if (lineTV == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type makes bind throw
      // ClassCastException after all four lookups have succeeded.
      return new DialogSettingModbusHintBinding((LinearLayout) rootView, contentTV, leftTV, lineTV,
          rightTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
