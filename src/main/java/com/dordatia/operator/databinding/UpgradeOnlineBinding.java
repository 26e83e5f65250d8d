/*
 * Binds the upgrade_online layout, a LinearLayout with a MyToolBar, a RecyclerView, a shadow view
 * and six MyTextView fields. inflate builds the tree and passes its root to bind. bind checks nine
 * children by ID in a fixed order, and the first missing one ends the process with a
 * NullPointerException naming it. Most of the IDs come from another package's R class; only
 * shadow_view and sn_tv use the layout's own R.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

public final class UpgradeOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final MyTextView fromTv;

  @NonNull
  public final MyTextView modelTv;

  /**
   * No adapter or layout manager is set on this RecyclerView anywhere in this class.
   */
  @NonNull
  public final RecyclerView progressRv;

  @NonNull
  public final MyTextView releaseTimeTv;

  /**
   * This field is typed as plain View, so the lookup accepts any widget under shadow_view.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextView snTv;

  @NonNull
  public final MyTextView toTv;

  @NonNull
  public final MyToolBar toolbar;

  private UpgradeOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView firmwareNameTv, @NonNull MyTextView fromTv, @NonNull MyTextView modelTv,
      @NonNull RecyclerView progressRv, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull MyTextView snTv, @NonNull MyTextView toTv,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.firmwareNameTv = firmwareNameTv;
    this.fromTv = fromTv;
    this.modelTv = modelTv;
    this.progressRv = progressRv;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.snTv = snTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is manual. Passing true for
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.upgrade_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeOnlineBinding bind(@NonNull View rootView) {
    int id;
    // For example, if modelTv is missing, the lookups for firmware_name_tv and from_tv succeed,
    // the block breaks at modelTv, and the remaining six views are never searched.
    missingId: {
      // This ID comes from another package's R class. The lookup finds the view only while that
      // value equals the ID used in upgrade_online.
      id = com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv;
      MyTextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.from_tv;
      MyTextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelTv;
      MyTextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressRv;
      RecyclerView progressRv = ViewBindings.findChildViewById(rootView, id);
      if (progressRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.release_time_tv;
      MyTextView releaseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeTv == null) {
        break missingId;
      }

      // This ID and sn_tv below switch to the layout's own R class. The lookups after them go back
      // to the other package's R.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sn_tv;
      MyTextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.to_tv;
      MyTextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      // The generic lookup casts to MyToolBar implicitly. A different widget under this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. fromTv and toTv share a type,
      // so swapping them would compile but show values in the wrong places.
      return new UpgradeOnlineBinding((LinearLayout) rootView, firmwareNameTv, fromTv, modelTv,
          progressRv, releaseTimeTv, shadowView, snTv, toTv, toolbar);
    }
    // This resolves the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
