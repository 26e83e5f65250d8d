/*
 * Binds the fragment_linkit_firmware_upgrading layout: inflate creates the view tree without
 * attaching it first, and bind resolves eleven required child views by ID in a fixed order. bind
 * then hands them and the LinearLayout root to the private constructor. The first lookup that
 * returns null ends binding with a NullPointerException naming that ID, so a partly filled binding
 * is never built.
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

public final class FragmentLinkitFirmwareUpgradingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final MyTextView fromTv;

  @NonNull
  public final MyTextView modelTv;

  @NonNull
  public final HorProgressView progressView;

  @NonNull
  public final MyTextView releaseTimeTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextView snTv;

  /**
   * Typed HorProgressView, like progressView, so the view with ID status_view in this layout must
   * be that widget. A view of another class there makes bind fail with ClassCastException.
   */
  @NonNull
  public final HorProgressView statusView;

  /**
   * A plain TextView rather than MyTextView, so only TextView members are available through this
   * field.
   */
  @NonNull
  public final TextView toBarTV;

  @NonNull
  public final MyTextView toTv;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Reached only from bind, once all eleven lookups have succeeded.
   */
  private FragmentLinkitFirmwareUpgradingBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView firmwareNameTv, @NonNull MyTextView fromTv, @NonNull MyTextView modelTv,
      @NonNull HorProgressView progressView, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull MyTextView snTv, @NonNull HorProgressView statusView,
      @NonNull TextView toBarTV, @NonNull MyTextView toTv, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.firmwareNameTv = firmwareNameTv;
    this.fromTv = fromTv;
    this.modelTv = modelTv;
    this.progressView = progressView;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.snTv = snTv;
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
  public static FragmentLinkitFirmwareUpgradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false. When attachToParent is true, the root is added
   * afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentLinkitFirmwareUpgradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linkit_firmware_upgrading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so the failure path can name the view. Example: if firmware_name_tv
   * and from_tv are found but modelTv is not, id equals the other R class's modelTv value at the
   * break. The exception message then ends with that resource's full name.
   */
  @NonNull
  public static FragmentLinkitFirmwareUpgradingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // modelTv and toBarTV are camel-case IDs, unlike the snake_case others; the names here must
      // match the layout exactly.
      id = com.zeninfor.operator.YaskawaPro.R.id.modelTv;
      MyTextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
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

      // Success path: the cast to LinearLayout happens only after every child was found.
      return new FragmentLinkitFirmwareUpgradingBinding((LinearLayout) rootView, firmwareNameTv,
          fromTv, modelTv, progressView, releaseTimeTv, shadowView, snTv, statusView, toBarTV, toTv,
          toolbar);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
