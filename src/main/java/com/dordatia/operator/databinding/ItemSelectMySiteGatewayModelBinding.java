/*
 * Wraps the item_select_my_site_gateway_model layout, whose LinearLayout root holds one required
 * TextView, modelNameTV. inflate creates the view and attaches it only on request. bind then
 * either returns a holder for the root and the text view, or throws a NullPointerException
 * carrying the resource name of the ID it could not find.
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

public final class ItemSelectMySiteGatewayModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelNameTV;

  private ItemSelectMySiteGatewayModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modelNameTV) {
    this.rootView = rootView;
    this.modelNameTV = modelNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMySiteGatewayModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is unattached, and its root's layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMySiteGatewayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_my_site_gateway_model, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMySiteGatewayModelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.modelNameTV;
      TextView modelNameTV = ViewBindings.findChildViewById(rootView, id);
      if (modelNameTV == null) {
        break missingId;
      }

      // Reached only after modelNameTV was found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemSelectMySiteGatewayModelBinding((LinearLayout) rootView, modelNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
