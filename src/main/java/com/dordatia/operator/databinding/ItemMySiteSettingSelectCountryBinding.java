/*
 * Gives typed access to item_my_site_setting_select_country, a LinearLayout root with one
 * TextView, valueTV. Callers get a binding either by inflating the layout or by binding an
 * existing view. In both cases bind verifies that valueTV exists before returning, and otherwise
 * throws a NullPointerException that names the id.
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

public final class ItemMySiteSettingSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueTV;

  private ItemMySiteSettingSelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind when this binding was built.
    return rootView;
  }

  @NonNull
  public static ItemMySiteSettingSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteSettingSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false. The optional parent only shapes
    // its layout params, and attaching, done next, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_site_setting_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteSettingSelectCountryBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      return new ItemMySiteSettingSelectCountryBinding((LinearLayout) rootView, valueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
