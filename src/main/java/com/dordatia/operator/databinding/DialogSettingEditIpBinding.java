/*
 * Binds the dialog_setting_edit_ip layout, a LinearLayout root with an IPEditText and four
 * TextViews, to final typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up cancelTV, ipContentET, sureTV, titleTV and valueTV in that order and throws naming the
 * first one missing. Only after all five are found is the holder created, so each public field
 * refers to a real view.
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
import com.dordatia.operator.ui.widget.IPEditText;

public final class DialogSettingEditIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final IPEditText ipContentET;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView valueTV;

  /**
   * Only bind calls this constructor, so every stored reference has been checked for null.
   */
  private DialogSettingEditIpBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull IPEditText ipContentET, @NonNull TextView sureTV, @NonNull TextView titleTV,
      @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.ipContentET = ipContentET;
    this.sureTV = sureTV;
    this.titleTV = titleTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingEditIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingEditIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the layout root rather than the parent; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_setting_edit_ip, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingEditIpBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id always tracks the lookup in progress; if ipContentET is absent, the block exits right
    // after cancelTV is found and the message reports ipContentET.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.ipContentET;
      // ipContentET is typed as IPEditText, so the view under that id must be an instance of it
      // for the assignment to succeed.
      IPEditText ipContentET = ViewBindings.findChildViewById(rootView, id);
      if (ipContentET == null) {
        break missingId;
      }

      id = R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSettingEditIpBinding((LinearLayout) rootView, cancelTV, ipContentET, sureTV,
          titleTV, valueTV);
    }
    // Converts the missing id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
