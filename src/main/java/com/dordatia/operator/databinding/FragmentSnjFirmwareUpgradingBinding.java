/*
 * Binds the fragment_snj_firmware_upgrading layout under a LinearLayout root. The layout holds a
 * toolbar, a shadow view, two HorProgressView widgets, and TextView or MyTextView fields for
 * firmware model, version, name, release time and from/to values. inflate builds the tree and
 * always passes it to bind. bind resolves the eleven children by id in a fixed order and returns a
 * binding only when none is missing, so every field is non-null afterwards.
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
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

public final class FragmentSnjFirmwareUpgradingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firmwareModelTV;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final TextView firmwareVerTV;

  @NonNull
  public final MyTextView fromTv;

  @NonNull
  public final HorProgressView progressView;

  @NonNull
  public final MyTextView releaseTimeTv;

  /**
   * Typed as a plain View, so the lookup accepts any widget class placed under that id.
   */
  @NonNull
  public final View shadowView;

  /**
   * Unlike the status_view in other bindings, here the status_view id must hold a HorProgressView.
   * The assignment in bind throws ClassCastException if the layout places a different type there.
   */
  @NonNull
  public final HorProgressView statusView;

  @NonNull
  public final TextView toBarTV;

  @NonNull
  public final MyTextView toTv;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Only bind calls this, once each argument has been checked for null.
   */
  private FragmentSnjFirmwareUpgradingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firmwareModelTV, @NonNull MyTextView firmwareNameTv,
      @NonNull TextView firmwareVerTV, @NonNull MyTextView fromTv,
      @NonNull HorProgressView progressView, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull HorProgressView statusView, @NonNull TextView toBarTV,
      @NonNull MyTextView toTv, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.firmwareModelTV = firmwareModelTV;
    this.firmwareNameTv = firmwareNameTv;
    this.firmwareVerTV = firmwareVerTV;
    this.fromTv = fromTv;
    this.progressView = progressView;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toBarTV = toBarTV;
    this.toTv = toTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnjFirmwareUpgradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnjFirmwareUpgradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params, with attaching done explicitly
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_snj_firmware_upgrading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnjFirmwareUpgradingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return and reaches the error code with id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.firmwareModelTV;
      TextView firmwareModelTV = ViewBindings.findChildViewById(rootView, id);
      if (firmwareModelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv;
      MyTextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = R.id.firmwareVerTV;
      TextView firmwareVerTV = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVerTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.from_tv;
      MyTextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.progress_view;
      HorProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.release_time_tv;
      MyTextView releaseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeTv == null) {
        break missingId;
      }

      // The shadow view is checked like the others, so its absence also aborts binding even though
      // its type is generic.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      HorProgressView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toBarTV;
      TextView toBarTV = ViewBindings.findChildViewById(rootView, id);
      if (toBarTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.to_tv;
      MyTextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after all eleven children are found. A wrong root
      // type therefore surfaces only when the layout is otherwise complete.
      return new FragmentSnjFirmwareUpgradingBinding((LinearLayout) rootView, firmwareModelTV,
          firmwareNameTv, firmwareVerTV, fromTv, progressView, releaseTimeTv, shadowView, statusView,
          toBarTV, toTv, toolbar);
    }
    // Reports the first missing child by resource name, e.g. if firmwareModelTV is found but
    // firmware_name_tv is not, the message names firmware_name_tv and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
