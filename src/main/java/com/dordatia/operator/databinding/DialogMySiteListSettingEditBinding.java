/*
 * Wraps the dialog_my_site_list_setting_edit layout in an object holding four text views and one
 * EditText. Inflation always ends in bind, which checks all five children in a fixed order. Bind
 * builds the holder only after the last check passes, so callers can use every public field
 * without null checks. getRoot() exposes the LinearLayout the children were found under.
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

public final class DialogMySiteListSettingEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView valueTV;

  private DialogMySiteListSettingEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTV, @NonNull EditText contentET, @NonNull TextView sureTV,
      @NonNull TextView titleTV, @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.contentET = contentET;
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
  public static DialogMySiteListSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's XML layout parameters are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMySiteListSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off even when attachToParent is true, so the root view, not the parent, is what
    // bind receives. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_my_site_list_setting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMySiteListSettingEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // Every break leaves id set to the lookup that failed. The return inside the block skips the
    // throw.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentET;
      // The generic lookup is cast to the assigned type. A view with this id that is not an
      // EditText therefore gives ClassCastException rather than null.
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

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed something other than a
      // LinearLayout.
      return new DialogMySiteListSettingEditBinding((LinearLayout) rootView, cancelTV, contentET,
          sureTV, titleTV, valueTV);
    }
    // For example, if cancelTV through titleTV are found but valueTV is not, id holds R.id.valueTV
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
