/*
 * Holds the backTV and titleTV text views, a RecyclerView, selectSettingListTV and a
 * StatusViewKitkat from the activity_new_inverter_setting_mode_setting_list layout. bind, which
 * both inflate overloads call, finds those five views under the root LinearLayout. It creates the
 * binding only when none of them is missing. Otherwise it throws a NullPointerException carrying
 * the resource name of the first id it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityNewInverterSettingModeSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectSettingListTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TextView titleTV;

  /**
   * Private; reached only from bind once all five views are known to be non-null.
   */
  private ActivityNewInverterSettingModeSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTV, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectSettingListTV, @NonNull StatusViewKitkat statusView,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.recyclerView = recyclerView;
    this.selectSettingListTV = selectSettingListTV;
    this.statusView = statusView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityNewInverterSettingModeSettingListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewInverterSettingModeSettingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create fitting layout params; attaching is done
    // separately below, and only when requested.
    View root = inflater.inflate(R.layout.activity_new_inverter_setting_mode_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewInverterSettingModeSettingListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order backTV, recyclerView, selectSettingListTV, status_view, titleTV. id
    // is updated first each time, so a break leaves it on the missing view; with recyclerView and
    // titleTV both absent, recyclerView is reported.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectSettingListTV;
      TextView selectSettingListTV = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingListTV == null) {
        break missingId;
      }

      // Only status_view is taken from this module's R class here; the other ids come from another
      // package's R class.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type throws
      // ClassCastException.
      return new ActivityNewInverterSettingModeSettingListBinding((LinearLayout) rootView, backTV,
          recyclerView, selectSettingListTV, statusView, titleTV);
    }
    // Builds the message from the resource name of id, which is the last id assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
