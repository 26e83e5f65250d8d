/*
 * Binds the fragment_linkit_upgrading_status layout: bind looks up nine required child views by
 * ID, in a fixed order, and passes them with the LinearLayout root to the private constructor. The
 * constructor exposes them as final fields. A missing view stops binding at once with a
 * NullPointerException whose message holds the resource name of that ID. Its views match those of
 * the firmware-upgrading binding, minus modelTv and toBarTV.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

public final class FragmentLinkitUpgradingStatusBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it; bind supplies it by casting the bound view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView firmwareNameTv;

  @NonNull
  public final MyTextView fromTv;

  @NonNull
  public final HorProgressView progressView;

  @NonNull
  public final MyTextView releaseTimeTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextView snTv;

  /**
   * Declared as HorProgressView, so status_view in this layout must be of that class, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final HorProgressView statusView;

  @NonNull
  public final MyTextView toTv;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Only bind calls this, and only once every lookup has returned non-null.
   */
  private FragmentLinkitUpgradingStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView firmwareNameTv, @NonNull MyTextView fromTv,
      @NonNull HorProgressView progressView, @NonNull MyTextView releaseTimeTv,
      @NonNull View shadowView, @NonNull MyTextView snTv, @NonNull HorProgressView statusView,
      @NonNull MyTextView toTv, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.firmwareNameTv = firmwareNameTv;
    this.fromTv = fromTv;
    this.progressView = progressView;
    this.releaseTimeTv = releaseTimeTv;
    this.shadowView = shadowView;
    this.snTv = snTv;
    this.statusView = statusView;
    this.toTv = toTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkitUpgradingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is attached by an explicit
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentLinkitUpgradingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linkit_upgrading_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on success. On the first missing view it breaks out of the labeled block
   * with id still set. Example: a missing sn_tv leaves id equal to R.id.sn_tv, skips status_view,
   * to_tv and toolbar, and the message names sn_tv's full resource name.
   */
  @NonNull
  public static FragmentLinkitUpgradingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // firmware_name_tv, from_tv, release_time_tv, to_tv and toolbar resolve through the other R
      // class, and the rest through com.dordatia.operator.R. Both must exist in this layout.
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

      // rootView is cast only here, after all nine children have been found.
      return new FragmentLinkitUpgradingStatusBinding((LinearLayout) rootView, firmwareNameTv,
          fromTv, progressView, releaseTimeTv, shadowView, snTv, statusView, toTv, toolbar);
    }
    // Resolves id to its full name for the message. An id these resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
