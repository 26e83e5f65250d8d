/*
 * Wraps the dialog_my_site_setting_select_country layout in an object holding a RecyclerView and a
 * confirm text view under a RelativeLayout root. The inflate overloads produce the view tree and
 * hand it to bind, which builds the holder once both children are found and throws otherwise.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogMySiteSettingSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sureTV;

  private DialogMySiteSettingSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView sureTV) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sureTV = sureTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMySiteSettingSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root carries no layout parameters from XML until added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMySiteSettingSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so that bind receives the inflated root. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_my_site_setting_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMySiteSettingSelectCountryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // id lives outside the labeled block so it still names the failed lookup after a break.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted dialogs, this cast needs a RelativeLayout root, or
      // ClassCastException is thrown.
      return new DialogMySiteSettingSelectCountryBinding((RelativeLayout) rootView, recyclerView,
          sureTV);
    }
    // For example, if recyclerView is found but sureTV is not, the message names sureTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
