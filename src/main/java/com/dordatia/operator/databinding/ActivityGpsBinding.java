/*
 * Gives typed access to the views of the activity_gps layout: an address EditText and ListView,
 * three text views, a map container, a shadow view, a status view and a toolbar under a
 * LinearLayout root. The inflate methods inflate the layout and pass its root to bind, which can
 * also be called on an existing tree. bind checks each of the nine required views in turn and
 * throws on the first one that is absent, so a returned binding holds no null view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEditView;

  @NonNull
  public final ListView addressListView;

  @NonNull
  public final TextView gotoGpsTV;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView pinMyLocationTV;

  @NonNull
  public final TextView resetTV;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private ActivityGpsBinding(@NonNull LinearLayout rootView, @NonNull EditText addressEditView,
      @NonNull ListView addressListView, @NonNull TextView gotoGpsTV,
      @NonNull LinearLayout mapContainer, @NonNull TextView pinMyLocationTV,
      @NonNull TextView resetTV, @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.addressEditView = addressEditView;
    this.addressListView = addressListView;
    this.gotoGpsTV = gotoGpsTV;
    this.mapContainer = mapContainer;
    this.pinMyLocationTV = pinMyLocationTV;
    this.resetTV = resetTV;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than the
    // parent; an attachToParent of true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order; if the address views and the toolbar are all absent, only
      // address_edit_view is reported.
      id = R.id.address_edit_view;
      EditText addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.address_list_view;
      ListView addressListView = ViewBindings.findChildViewById(rootView, id);
      if (addressListView == null) {
        break missingId;
      }

      id = R.id.gotoGpsTV;
      TextView gotoGpsTV = ViewBindings.findChildViewById(rootView, id);
      if (gotoGpsTV == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.pinMyLocationTV;
      TextView pinMyLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (pinMyLocationTV == null) {
        break missingId;
      }

      id = R.id.resetTV;
      TextView resetTV = ViewBindings.findChildViewById(rootView, id);
      if (resetTV == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Unlike most ids here, the toolbar id is taken from a different R class; only its integer
      // value matters to the lookup.
      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityGpsBinding((LinearLayout) rootView, addressEditView, addressListView,
          gotoGpsTV, mapContainer, pinMyLocationTV, resetTV, shadowView, statusView, toolbar);
    }
    // getResourceName turns the failing id into a readable name for the message, such as one
    // ending in id/resetTV when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
