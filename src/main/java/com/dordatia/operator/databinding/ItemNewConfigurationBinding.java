/*
 * Gives typed access to item_new_configuration, a LinearLayout root with two TextViews, nameTV and
 * valueTV. Callers inflate the layout or bind an existing view. Either way, bind finds both
 * children by id before building the binding, and throws a NullPointerException named after the
 * first missing id instead of returning a partial binding.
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

public final class ItemNewConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView valueTV;

  private ItemNewConfigurationBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTV,
      @NonNull TextView valueTV) {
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
  public static ItemNewConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item root and not the parent. The manual add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewConfigurationBinding bind(@NonNull View rootView) {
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

      // Both views were found. The cast requires the layout's top view to be a LinearLayout.
      return new ItemNewConfigurationBinding((LinearLayout) rootView, nameTV, valueTV);
    }
    // id here is whichever of nameTV or valueTV failed, and nameTV takes precedence when both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
