/*
 * Gives typed access to item_new_inverter_setting_mode_list, a LinearLayout root holding countTV
 * and nameTV. The inflate overloads create the view tree and hand it to bind, which finds countTV
 * first and nameTV second. The first failed lookup ends the search, and its id is named in the
 * thrown NullPointerException.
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

public final class ItemNewInverterSettingModeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first in bind, so a layout missing both views reports countTV.
   */
  @NonNull
  public final TextView countTV;

  @NonNull
  public final TextView nameTV;

  private ItemNewInverterSettingModeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.countTV = countTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewInverterSettingModeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewInverterSettingModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false, which lets bind cast it. A null
    // parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_inverter_setting_mode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewInverterSettingModeListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.countTV;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The argument order matches the constructor, countTV before nameTV. Both are TextView, so a
      // swap would compile but mix up the fields.
      return new ItemNewInverterSettingModeListBinding((LinearLayout) rootView, countTV, nameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
