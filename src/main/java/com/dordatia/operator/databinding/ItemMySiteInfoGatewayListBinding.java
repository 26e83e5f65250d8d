/*
 * Binds the gateway list item layout: a LinearLayout root with delete, setting and open-status
 * images, an expandable section, a nested RecyclerView, a status LinearLayout and a title. inflate
 * creates the tree and passes its root to bind. bind looks up seven children in order and either
 * returns a binding over them or throws an exception that names the first ID not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.util.view.ExpandableLinearLayout;

/**
 * This class provides access to the variable views listed in the {@code
 * item_my_site_info_gateway_list.xml} layout file.
 *
 * @noinspection unused
 */
public final class ItemMySiteInfoGatewayListBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteGwIv;

  /**
   * Must be the project's ExpandableLinearLayout class in the layout, matching this declared type.
   */
  @NonNull
  public final ExpandableLinearLayout expandleView;

  /**
   * A RecyclerView nested inside this item, separate from any list that holds the item itself.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final ImageView openStatus;

  @NonNull
  public final ImageView settingIV;

  @NonNull
  public final LinearLayout statusLL;

  @NonNull
  public final TextView titleTV;

  /**
   * Private; bind calls it only after all seven children have been found.
   */
  private ItemMySiteInfoGatewayListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteGwIv, @NonNull ExpandableLinearLayout expandleView,
      @NonNull RecyclerView itemRecyclerView, @NonNull ImageView openStatus,
      @NonNull ImageView settingIV, @NonNull LinearLayout statusLL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.deleteGwIv = deleteGwIv;
    this.expandleView = expandleView;
    this.itemRecyclerView = itemRecyclerView;
    this.openStatus = openStatus;
    this.settingIV = settingIV;
    this.statusLL = statusLL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attachment is handled separately below.
    View root = inflater.inflate(R.layout.item_my_site_info_gateway_list, parent, false);
    // A true attachToParent with a null parent fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoGatewayListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Checks deleteGwIv, expandleView, itemRecyclerView, openStatus, settingIV, statusLL and
    // titleTV in order, leaving the block at the first null with id set to that view.
    missingId: {
      id = R.id.deleteGwIv;
      ImageView deleteGwIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteGwIv == null) {
        break missingId;
      }

      id = R.id.expandleView;
      ExpandableLinearLayout expandleView = ViewBindings.findChildViewById(rootView, id);
      if (expandleView == null) {
        break missingId;
      }

      id = R.id.itemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.openStatus;
      ImageView openStatus = ViewBindings.findChildViewById(rootView, id);
      if (openStatus == null) {
        break missingId;
      }

      id = R.id.settingIV;
      ImageView settingIV = ViewBindings.findChildViewById(rootView, id);
      if (settingIV == null) {
        break missingId;
      }

      id = R.id.statusLL;
      LinearLayout statusLL = ViewBindings.findChildViewById(rootView, id);
      if (statusLL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; any other root throws ClassCastException
      // here.
      return new ItemMySiteInfoGatewayListBinding((LinearLayout) rootView, deleteGwIv, expandleView,
          itemRecyclerView, openStatus, settingIV, statusLL, titleTV);
    }
    // Names the missing view, e.g. package:id/settingIV, so layout mismatches are easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
