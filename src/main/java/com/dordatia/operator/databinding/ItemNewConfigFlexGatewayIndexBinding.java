/*
 * Gives typed access to item_new_config_flex_gateway_index, a LinearLayout root holding an inner
 * LinearLayout, itemLL, and three TextViews: nameTV, statusTV and valueTV. inflate builds the tree
 * and passes its root to bind. bind looks up the four children in order, stops at the first
 * missing one and reports its id in a NullPointerException. A binding therefore only exists once
 * all four were found under one root.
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

public final class ItemNewConfigFlexGatewayIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child LinearLayout distinct from the root. Code that needs the whole row should use
   * getRoot rather than this field.
   */
  @NonNull
  public final LinearLayout itemLL;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView valueTV;

  private ItemNewConfigFlexGatewayIndexBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLL, @NonNull TextView nameTV, @NonNull TextView statusTV,
      @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.itemLL = itemLL;
    this.nameTV = nameTV;
    this.statusTV = statusTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewConfigFlexGatewayIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewConfigFlexGatewayIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_config_flex_gateway_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewConfigFlexGatewayIndexBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // itemLL is checked first, so a layout lacking it fails here even if the three TextViews
      // exist, and the message names itemLL.
      id = com.zeninfor.operator.YaskawaPro.R.id.itemLL;
      LinearLayout itemLL = ViewBindings.findChildViewById(rootView, id);
      if (itemLL == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The root and itemLL are both LinearLayout, but the root comes from the cast and itemLL
      // from the lookup, so they are different views.
      return new ItemNewConfigFlexGatewayIndexBinding((LinearLayout) rootView, itemLL, nameTV,
          statusTV, valueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
