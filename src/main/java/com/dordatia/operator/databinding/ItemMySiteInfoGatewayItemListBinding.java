/*
 * Binds the gateway item list layout: a LinearLayout root with two nested LinearLayouts and six
 * text views for the serial number, a modebus ID, pac and today values, and their units. Both
 * inflate overloads call bind after inflating. bind resolves eight children in a fixed order and
 * builds the binding only when every lookup returns non-null. On the first miss it stops and
 * throws an exception that names that ID.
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

/**
 * This class provides access to the variable views listed in the {@code
 * item_my_site_info_gateway_item_list.xml} layout file.
 *
 * @noinspection unused
 */
public final class ItemMySiteInfoGatewayItemListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps the LinearLayout type for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomRL;

  @NonNull
  public final TextView modebusidTV;

  @NonNull
  public final TextView pacTV;

  @NonNull
  public final TextView pacUnitTV;

  @NonNull
  public final TextView snTV;

  @NonNull
  public final LinearLayout statusLL;

  @NonNull
  public final TextView todayTV;

  @NonNull
  public final TextView todayUnitTV;

  /**
   * Private, so a binding exists only after all eight views have been found; every public field is
   * therefore non-null.
   */
  private ItemMySiteInfoGatewayItemListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomRL, @NonNull TextView modebusidTV, @NonNull TextView pacTV,
      @NonNull TextView pacUnitTV, @NonNull TextView snTV, @NonNull LinearLayout statusLL,
      @NonNull TextView todayTV, @NonNull TextView todayUnitTV) {
    this.rootView = rootView;
    this.bottomRL = bottomRL;
    this.modebusidTV = modebusidTV;
    this.pacTV = pacTV;
    this.pacUnitTV = pacUnitTV;
    this.snTV = snTV;
    this.statusLL = statusLL;
    this.todayTV = todayTV;
    this.todayUnitTV = todayUnitTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoGatewayItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoGatewayItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater pick layout params for the root; passing false keeps it detached
    // until the check below.
    View root = inflater.inflate(R.layout.item_my_site_info_gateway_item_list, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoGatewayItemListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookup order is bottomRL, modebusidTV, pacTV, pacUnitTV, snTV, statusLL, todayTV,
    // todayUnitTV; if, say, both snTV and todayTV are absent, the error names only snTV, because
    // the block is left at the first null.
    missingId: {
      id = R.id.bottomRL;
      LinearLayout bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }

      id = R.id.modebusidTV;
      TextView modebusidTV = ViewBindings.findChildViewById(rootView, id);
      if (modebusidTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacTV;
      TextView pacTV = ViewBindings.findChildViewById(rootView, id);
      if (pacTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacUnitTV;
      TextView pacUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (pacUnitTV == null) {
        break missingId;
      }

      id = R.id.snTV;
      TextView snTV = ViewBindings.findChildViewById(rootView, id);
      if (snTV == null) {
        break missingId;
      }

      id = R.id.statusLL;
      LinearLayout statusLL = ViewBindings.findChildViewById(rootView, id);
      if (statusLL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayTV;
      TextView todayTV = ViewBindings.findChildViewById(rootView, id);
      if (todayTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayUnitTV;
      TextView todayUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (todayUnitTV == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the lookups; the cast needs
      // rootView to be a LinearLayout.
      return new ItemMySiteInfoGatewayItemListBinding((LinearLayout) rootView, bottomRL, modebusidTV,
          pacTV, pacUnitTV, snTV, statusLL, todayTV, todayUnitTV);
    }
    // getResourceName gives a string like package:id/snTV in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
