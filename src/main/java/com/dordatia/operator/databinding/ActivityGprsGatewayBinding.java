/*
 * Gives typed access to the views of the activity_gprs_gateway layout under a LinearLayout root:
 * image, text and edit views, a chart container, a web view, a RecyclerView, a shadow view and a
 * status view. The inflate methods inflate the layout and pass its root to bind, which can also be
 * used on a tree that is already inflated. bind resolves all eighteen child views in a fixed order
 * and throws on the first one that is absent, so a constructed binding never holds a null
 * reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityGprsGatewayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, not a TextView, so only image methods are available on it.
   */
  @NonNull
  public final ImageView backTV;

  @NonNull
  public final LinearLayout chartLL;

  @NonNull
  public final WVJBWebView mSelfWebView;

  @NonNull
  public final TextView modelBottomTV;

  @NonNull
  public final TextView modelTopTV;

  @NonNull
  public final TextView powerTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final TextView runtimeTV;

  @NonNull
  public final EditText searchSNET;

  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout showViewLL;

  @NonNull
  public final TextView stateBottonTV;

  @NonNull
  public final TextView stateTopTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so instances come only from bind, after every one of the eighteen lookups has
   * succeeded; the arguments are stored in the same order as the fields.
   */
  private ActivityGprsGatewayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTV,
      @NonNull LinearLayout chartLL, @NonNull WVJBWebView mSelfWebView,
      @NonNull TextView modelBottomTV, @NonNull TextView modelTopTV, @NonNull TextView powerTV,
      @NonNull RecyclerView recyclerView, @NonNull ImageView refreshIV,
      @NonNull TextView runtimeTV, @NonNull EditText searchSNET, @NonNull View shadowView,
      @NonNull LinearLayout showViewLL, @NonNull TextView stateBottonTV,
      @NonNull TextView stateTopTV, @NonNull StatusViewKitkat statusView,
      @NonNull TextView timeTV, @NonNull RelativeLayout titleRL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.chartLL = chartLL;
    this.mSelfWebView = mSelfWebView;
    this.modelBottomTV = modelBottomTV;
    this.modelTopTV = modelTopTV;
    this.powerTV = powerTV;
    this.recyclerView = recyclerView;
    this.refreshIV = refreshIV;
    this.runtimeTV = runtimeTV;
    this.searchSNET = searchSNET;
    this.shadowView = shadowView;
    this.showViewLL = showViewLL;
    this.stateBottonTV = stateBottonTV;
    this.stateTopTV = stateTopTV;
    this.statusView = statusView;
    this.timeTV = timeTV;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGprsGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root takes no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGprsGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate returns the
    // parent instead of the layout root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_gprs_gateway, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent as true must also pass a non-null parent, or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGprsGatewayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups follow a fixed order, so when several views are absent the error names the
      // earliest one in this sequence; for example, with both timeTV and titleTV absent, timeTV is
      // reported.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.chartLL;
      LinearLayout chartLL = ViewBindings.findChildViewById(rootView, id);
      if (chartLL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mSelfWebView;
      WVJBWebView mSelfWebView = ViewBindings.findChildViewById(rootView, id);
      if (mSelfWebView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelBottomTV;
      TextView modelBottomTV = ViewBindings.findChildViewById(rootView, id);
      if (modelBottomTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelTopTV;
      TextView modelTopTV = ViewBindings.findChildViewById(rootView, id);
      if (modelTopTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.powerTV;
      TextView powerTV = ViewBindings.findChildViewById(rootView, id);
      if (powerTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.runtimeTV;
      TextView runtimeTV = ViewBindings.findChildViewById(rootView, id);
      if (runtimeTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchSNET;
      EditText searchSNET = ViewBindings.findChildViewById(rootView, id);
      if (searchSNET == null) {
        break missingId;
      }

      // Some ids here come from this module's R class and the rest from another R class; the
      // lookup uses only the integer value, so each one must match an id present in the inflated
      // layout.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.showViewLL;
      LinearLayout showViewLL = ViewBindings.findChildViewById(rootView, id);
      if (showViewLL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.stateBottonTV;
      TextView stateBottonTV = ViewBindings.findChildViewById(rootView, id);
      if (stateBottonTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.stateTopTV;
      TextView stateTopTV = ViewBindings.findChildViewById(rootView, id);
      if (stateTopTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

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

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityGprsGatewayBinding((LinearLayout) rootView, backTV, chartLL, mSelfWebView,
          modelBottomTV, modelTopTV, powerTV, recyclerView, refreshIV, runtimeTV, searchSNET,
          shadowView, showViewLL, stateBottonTV, stateTopTV, statusView, timeTV, titleRL, titleTV);
    }
    // id still holds the value whose lookup returned null, so getResourceName turns it into a
    // readable name for the message, such as one ending in id/powerTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
