/*
 * Wraps an inflated layout rooted in a RelativeLayout and keeps typed references to twenty of its
 * child views, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and then pass the root to
 * bind. bind finds every child by id in a fixed order and builds the holder only when all of them
 * are present. The first missing view stops the lookups and is reported by its resource name.
 * Every reference is final, so an instance stays tied to the one view tree it was bound to.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentNewConfigFlexGatewayBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final RelativeLayout bottomRL;

  @NonNull
  public final FrameLayout contentRL;

  @NonNull
  public final TextView fullTV;

  @NonNull
  public final RecyclerView indexRecyclerView;

  @NonNull
  public final TextView internetSettingTV;

  @NonNull
  public final TextView inverterTV;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView modbusTV;

  @NonNull
  public final TextView moreTV;

  @NonNull
  public final TextView nextTV;

  @NonNull
  public final LinearLayout resultLL;

  @NonNull
  public final TextView scanResultTV;

  @NonNull
  public final TextView scanTV;

  @NonNull
  public final TextView sendLogTV;

  @NonNull
  public final TextView testTV;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private FragmentNewConfigFlexGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backTV, @NonNull RelativeLayout bottomRL, @NonNull FrameLayout contentRL,
      @NonNull TextView fullTV, @NonNull RecyclerView indexRecyclerView,
      @NonNull TextView internetSettingTV, @NonNull TextView inverterTV, @NonNull LinearLayout ll0,
      @NonNull LinearLayout ll1, @NonNull TextView modbusTV, @NonNull TextView moreTV,
      @NonNull TextView nextTV, @NonNull LinearLayout resultLL, @NonNull TextView scanResultTV,
      @NonNull TextView scanTV, @NonNull TextView sendLogTV, @NonNull TextView testTV,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV,
      @NonNull StatusViewKitkat viewStatus) {
    // The constructor does no null checks of its own, because bind breaks out before reaching it
    // whenever a lookup returns null.
    this.rootView = rootView;
    this.backTV = backTV;
    this.bottomRL = bottomRL;
    this.contentRL = contentRL;
    this.fullTV = fullTV;
    this.indexRecyclerView = indexRecyclerView;
    this.internetSettingTV = internetSettingTV;
    this.inverterTV = inverterTV;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.modbusTV = modbusTV;
    this.moreTV = moreTV;
    this.nextTV = nextTV;
    this.resultLL = resultLL;
    this.scanResultTV = scanResultTV;
    this.scanTV = scanTV;
    this.sendLogTV = sendLogTV;
    this.testTV = testTV;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the same view that bind received and cast, so the narrowed RelativeLayout type always
   * matches the real root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentNewConfigFlexGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root still receives
   * layout params that fit that parent. The explicit addView then attaches it only when asked, and
   * binding runs the same way in both cases.
   */
  @NonNull
  public static FragmentNewConfigFlexGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_config_flex_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. A tree missing any of the twenty ids fails with
   * NullPointerException, and a root that is not a RelativeLayout fails at the final cast.
   */
  @NonNull
  public static FragmentNewConfigFlexGatewayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. Only a complete set of views returns from inside the block.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself, so children nested inside containers such as ll0 or titleRL are still found.
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = R.id.bottomRL;
      RelativeLayout bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }

      id = R.id.contentRL;
      FrameLayout contentRL = ViewBindings.findChildViewById(rootView, id);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.fullTV;
      TextView fullTV = ViewBindings.findChildViewById(rootView, id);
      if (fullTV == null) {
        break missingId;
      }

      id = R.id.indexRecyclerView;
      RecyclerView indexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indexRecyclerView == null) {
        break missingId;
      }

      id = R.id.internetSettingTV;
      TextView internetSettingTV = ViewBindings.findChildViewById(rootView, id);
      if (internetSettingTV == null) {
        break missingId;
      }

      id = R.id.inverterTV;
      TextView inverterTV = ViewBindings.findChildViewById(rootView, id);
      if (inverterTV == null) {
        break missingId;
      }

      id = R.id.ll0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modbusTV;
      TextView modbusTV = ViewBindings.findChildViewById(rootView, id);
      if (modbusTV == null) {
        break missingId;
      }

      id = R.id.moreTV;
      TextView moreTV = ViewBindings.findChildViewById(rootView, id);
      if (moreTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.nextTV;
      TextView nextTV = ViewBindings.findChildViewById(rootView, id);
      if (nextTV == null) {
        break missingId;
      }

      id = R.id.resultLL;
      LinearLayout resultLL = ViewBindings.findChildViewById(rootView, id);
      if (resultLL == null) {
        break missingId;
      }

      id = R.id.scanResultTV;
      TextView scanResultTV = ViewBindings.findChildViewById(rootView, id);
      if (scanResultTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      id = R.id.sendLogTV;
      TextView sendLogTV = ViewBindings.findChildViewById(rootView, id);
      if (sendLogTV == null) {
        break missingId;
      }

      id = R.id.testTV;
      TextView testTV = ViewBindings.findChildViewById(rootView, id);
      if (testTV == null) {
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

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentNewConfigFlexGatewayBinding((RelativeLayout) rootView, backTV, bottomRL,
          contentRL, fullTV, indexRecyclerView, internetSettingTV, inverterTV, ll0, ll1, modbusTV,
          moreTV, nextTV, resultLL, scanResultTV, scanTV, sendLogTV, testTV, titleRL, titleTV,
          viewStatus);
    }
    // Reached only through a break. For example, if the first four lookups succeed and
    // indexRecyclerView is absent, id holds that view's id, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
