/*
 * Wraps the dialog_my_site_setting_edit layout in an object holding cancel, confirm, title and
 * value text views plus an EditText. Both inflate paths feed bind, which finds all five children
 * or throws naming the first one absent. A returned instance therefore always has every field set,
 * under the LinearLayout given by getRoot().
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

public final class DialogMySiteSettingEditBinding implements ViewBinding {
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

  private DialogMySiteSettingEditBinding(@NonNull LinearLayout rootView,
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
  public static DialogMySiteSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement in a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMySiteSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off means bind sees the layout's own root. A true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_my_site_setting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMySiteSettingEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // Leaving this block by break skips the return and jumps to the throw. id, declared outside,
    // keeps the value of the failed lookup.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentET;
      // The result is cast to EditText by the assignment, so a view of another type with this id
      // throws ClassCastException instead of being reported as missing.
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

      // The cast requires the bound root to be a LinearLayout, or ClassCastException is thrown.
      return new DialogMySiteSettingEditBinding((LinearLayout) rootView, cancelTV, contentET,
          sureTV, titleTV, valueTV);
    }
    // For example, if contentET is absent, only cancelTV was found before it, and the message
    // names contentET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
