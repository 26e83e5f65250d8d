/*
 * Binds the firmware_list_fragment layout. Its LinearLayout root holds a title row with back and
 * refresh images and a title text, a model search field, a shadow view, a status view and a
 * RecyclerView inside a swipe-refresh layout. inflate inflates the layout and passes the root to
 * bind. bind resolves nine children by ID in a fixed order and stops at the first missing one with
 * an exception naming it. firmwareList is never looked up: it is the root view itself, so it and
 * getRoot() are the same object.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FirmwareListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTV;

  /**
   * Same object as rootView; bind assigns the root here instead of finding a child.
   */
  @NonNull
  public final LinearLayout firmwareList;

  @NonNull
  public final RecyclerView firmwareListRv;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final EditText searchModelET;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  private FirmwareListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTV,
      @NonNull LinearLayout firmwareList, @NonNull RecyclerView firmwareListRv,
      @NonNull ImageView refreshIV, @NonNull EditText searchModelET, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.firmwareList = firmwareList;
    this.firmwareListRv = firmwareListRv;
    this.refreshIV = refreshIV;
    this.searchModelET = searchModelET;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root, which bind needs; the parent only supplies
    // layout parameters unless attachToParent asks for the explicit add.
    View root = inflater.inflate(R.layout.firmware_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom and break on the first null. For example, if searchModelET and
    // titleTV were both missing, searchModelET is reported and titleTV is never searched for.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      // Not a lookup: the root is reused with no null check. This cast runs after backTV is found
      // and before the remaining lookups, and throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout firmwareList = (LinearLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.firmwareListRv;
      RecyclerView firmwareListRv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchModelET;
      EditText searchModelET = ViewBindings.findChildViewById(rootView, id);
      if (searchModelET == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The title row is resolved separately from the back, refresh and title views found above,
      // so each one must carry its own ID in the layout.
      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // All nine lookups passed at this point; the first two LinearLayout arguments are the same
      // view.
      return new FirmwareListFragmentBinding((LinearLayout) rootView, backTV, firmwareList,
          firmwareListRv, refreshIV, searchModelET, shadowView, statusView, swipeRefreshLayout,
          titleRL, titleTV);
    }
    // Only breaks reach here; id names the lookup that failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
