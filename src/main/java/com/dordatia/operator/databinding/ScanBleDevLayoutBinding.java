/*
 * Binds the device-scan screen layout, which has a ConstraintLayout root. It exposes a list, a
 * title bar, a refresh image, a progress bar, a refresh view, several text views, divider-like
 * views and a constraint Group. inflate creates the tree and passes its root to bind. bind
 * resolves fifteen child ids in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws, naming the first id it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ScanBleDevLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bleListRv;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one view shows or hides those views together.
   */
  @NonNull
  public final Group clickRefreshGroup;

  @NonNull
  public final AppCompatTextView gotoQrScanTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final ProgressBar refreshPb;

  @NonNull
  public final View refreshView;

  @NonNull
  public final AppCompatTextView tipsTv1;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tipsTv3;

  @NonNull
  public final TextView tipsTv5;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ScanBleDevLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bleListRv, @NonNull Group clickRefreshGroup,
      @NonNull AppCompatTextView gotoQrScanTv, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line5, @NonNull AppCompatImageView refreshIv,
      @NonNull ProgressBar refreshPb, @NonNull View refreshView,
      @NonNull AppCompatTextView tipsTv1, @NonNull TextView tipsTv2, @NonNull TextView tipsTv3,
      @NonNull TextView tipsTv5, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.bleListRv = bleListRv;
    this.clickRefreshGroup = clickRefreshGroup;
    this.gotoQrScanTv = gotoQrScanTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.refreshIv = refreshIv;
    this.refreshPb = refreshPb;
    this.refreshView = refreshView;
    this.tipsTv1 = tipsTv1;
    this.tipsTv2 = tipsTv2;
    this.tipsTv3 = tipsTv3;
    this.tipsTv5 = tipsTv5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBleDevLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that attach the root themselves, for example as an activity
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBleDevLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root even though attachment is deferred; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.scan_ble_dev_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBleDevLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first gap, so only one missing id is ever reported
    // even if several are absent.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.bleListRv;
      // findChildViewById looks only below the root; if the root is not a ViewGroup, the first
      // lookup already yields null and bleListRv is reported missing.
      RecyclerView bleListRv = ViewBindings.findChildViewById(rootView, id);
      if (bleListRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.clickRefreshGroup;
      Group clickRefreshGroup = ViewBindings.findChildViewById(rootView, id);
      if (clickRefreshGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.gotoQrScanTv;
      AppCompatTextView gotoQrScanTv = ViewBindings.findChildViewById(rootView, id);
      if (gotoQrScanTv == null) {
        break missingId;
      }

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = butterknife.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.refreshIv;
      AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshPb;
      ProgressBar refreshPb = ViewBindings.findChildViewById(rootView, id);
      if (refreshPb == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshView;
      View refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tipsTv1;
      AppCompatTextView tipsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv1 == null) {
        break missingId;
      }

      id = R.id.tipsTv2;
      TextView tipsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv2 == null) {
        break missingId;
      }

      id = R.id.tipsTv3;
      TextView tipsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv3 == null) {
        break missingId;
      }

      id = R.id.tipsTv5;
      TextView tipsTv5 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv5 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor order exactly; since many share
      // the type View or TextView, a swapped pair would still compile but bind the wrong widgets.
      return new ScanBleDevLayoutBinding((ConstraintLayout) rootView, bleListRv, clickRefreshGroup,
          gotoQrScanTv, line1, line2, line3, line5, refreshIv, refreshPb, refreshView, tipsTv1,
          tipsTv2, tipsTv3, tipsTv5, toolbar);
    }
    // Converts the id left by the failed lookup into its resource name for the message; the block
    // above returns in every success path, so this line runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
