/*
 * Binds the gateway selection item layout used in a site chart screen: a LinearLayout root with
 * two text views, a status image and a nested status LinearLayout. The inflate overloads create
 * the views and delegate to bind. bind resolves the four children in order and builds the binding
 * only when all are present; otherwise it throws an error naming the first missing ID.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * This class provides access to the variable views listed in the {@code
 * item_my_site_info_chart_select_gateway_item.xml} layout file.
 *
 * @noinspection unused
 */
public final class ItemMySiteInfoChartSelectGatewayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTV;

  @NonNull
  public final ImageView statusIV;

  /**
   * A nested LinearLayout found by ID, separate from rootView.
   */
  @NonNull
  public final LinearLayout statusLL;

  @NonNull
  public final TextView topTV;

  /**
   * Private, so instances exist only after bind has confirmed that all four children are present.
   */
  private ItemMySiteInfoChartSelectGatewayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTV, @NonNull ImageView statusIV, @NonNull LinearLayout statusLL,
      @NonNull TextView topTV) {
    this.rootView = rootView;
    this.bottomTV = bottomTV;
    this.statusIV = statusIV;
    this.statusLL = statusLL;
    this.topTV = topTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoChartSelectGatewayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoChartSelectGatewayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment waits for the attachToParent
    // check.
    View root = inflater.inflate(R.layout.item_my_site_info_chart_select_gateway_item, parent, false);
    // This addView call needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoChartSelectGatewayItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Order is bottomTV, statusIV, statusLL, topTV; a null result exits the block, and id names
    // the view that failed.
    missingId: {
      id = R.id.bottomTV;
      TextView bottomTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomTV == null) {
        break missingId;
      }

      id = R.id.statusIV;
      ImageView statusIV = ViewBindings.findChildViewById(rootView, id);
      if (statusIV == null) {
        break missingId;
      }

      id = R.id.statusLL;
      LinearLayout statusLL = ViewBindings.findChildViewById(rootView, id);
      if (statusLL == null) {
        break missingId;
      }

      id = R.id.topTV;
      TextView topTV = ViewBindings.findChildViewById(rootView, id);
      if (topTV == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException at this cast.
      return new ItemMySiteInfoChartSelectGatewayItemBinding((LinearLayout) rootView, bottomTV,
          statusIV, statusLL, topTV);
    }
    // Converts the numeric ID to a name such as package:id/topTV for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
