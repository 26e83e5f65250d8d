/*
 * Gives typed access to the item_select_event_lsit layout: its LinearLayout root and the
 * siteNameTV TextView. Both inflate overloads pass the inflated root to bind, which finds
 * siteNameTV and either builds the holder or throws a NullPointerException naming the missing ID.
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

public final class ItemSelectEventLsitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteNameTV;

  private ItemSelectEventLsitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView siteNameTV) {
    this.rootView = rootView;
    this.siteNameTV = siteNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectEventLsitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectEventLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent, for bind to
    // use; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_select_event_lsit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectEventLsitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.siteNameTV;
      // A null result means no view under rootView carries this ID, and control jumps straight to
      // the throw below.
      TextView siteNameTV = ViewBindings.findChildViewById(rootView, id);
      if (siteNameTV == null) {
        break missingId;
      }

      return new ItemSelectEventLsitBinding((LinearLayout) rootView, siteNameTV);
    }
    // id still holds the ID that failed, so the message shows it by its full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
