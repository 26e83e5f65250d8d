/*
 * Gives typed access to the item_my_site_info_select_params_item layout, a LinearLayout root with
 * a single TextView, itemTV. inflate creates the view tree and passes it to bind, while bind alone
 * works on a view inflated elsewhere.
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

public final class ItemMySiteInfoSelectParamsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTV;

  private ItemMySiteInfoSelectParamsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTV) {
    this.rootView = rootView;
    this.itemTV = itemTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoSelectParamsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoSelectParamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached and the caller adds it later. The
    // single-argument inflate uses this path with no parent, so the root gets no layout params
    // from one.
    View root = inflater.inflate(R.layout.item_my_site_info_select_params_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoSelectParamsItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.itemTV;
      TextView itemTV = ViewBindings.findChildViewById(rootView, id);
      if (itemTV == null) {
        break missingId;
      }

      // Reached only when itemTV was found. The cast means rootView itself must be a LinearLayout,
      // or a ClassCastException follows.
      return new ItemMySiteInfoSelectParamsItemBinding((LinearLayout) rootView, itemTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
