/*
 * Gives typed access to item_new_inverter_setting_mode_setting_list, a LinearLayout root with
 * nameTV and valueTV. inflate produces the root and delegates to bind, and bind can also be called
 * alone on an already inflated view. It requires both TextViews and throws a NullPointerException
 * naming the first missing id, checking nameTV before valueTV.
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

public final class ItemNewInverterSettingModeSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView valueTV;

  private ItemNewInverterSettingModeSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTV, @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewInverterSettingModeSettingListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewInverterSettingModeSettingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params while attaching is left to the next step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_inverter_setting_mode_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewInverterSettingModeSettingListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // Both views were found. Casting the root to LinearLayout throws ClassCastException if the
      // layout's top view is another type.
      return new ItemNewInverterSettingModeSettingListBinding((LinearLayout) rootView, nameTV,
          valueTV);
    }
    // Turns the int id kept by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
