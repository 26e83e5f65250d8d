/*
 * Binds 20 child views of the fragment_new_g_twoconfig_flex_gateway layout, whose root is a
 * RelativeLayout, to typed final fields. Both inflate methods inflate without attaching,
 * optionally add the root to a parent, and then call bind. bind resolves the views in a fixed
 * order, stops at the first absent ID and throws with its resource name; otherwise it passes every
 * view and the cast root to the private constructor.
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
 * Only bind can create an instance, because the constructor is private, and the final fields keep
 * every view reference fixed for the life of the binding.
 */
public final class FragmentNewGTwoconfigFlexGatewayBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final RelativeLayout bottomRL;

  /**
   * Typed as FrameLayout, not RelativeLayout, despite its suffix; bind looks it up as a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout contentRL;

  @NonNull
  public final TextView fullTV;

  @NonNull
  public final RecyclerView indexRecyclerView;

  @NonNull
  public final TextView inverterTV;

  @NonNull
  public final TextView ipTV;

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

  /**
   * Bound from the layout ID view_status, not status_view as in the other bindings.
   */
  @NonNull
  public final StatusViewKitkat viewStatus;

  /**
   * Stores the 20 views and the root in the order bind passes them; it performs no checks of its
   * own.
   */
  private FragmentNewGTwoconfigFlexGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backTV, @NonNull RelativeLayout bottomRL, @NonNull FrameLayout contentRL,
      @NonNull TextView fullTV, @NonNull RecyclerView indexRecyclerView,
      @NonNull TextView inverterTV, @NonNull TextView ipTV, @NonNull LinearLayout ll0,
      @NonNull LinearLayout ll1, @NonNull TextView modbusTV, @NonNull TextView moreTV,
      @NonNull TextView nextTV, @NonNull LinearLayout resultLL, @NonNull TextView scanResultTV,
      @NonNull TextView scanTV, @NonNull TextView sendLogTV, @NonNull TextView testTV,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.bottomRL = bottomRL;
    this.contentRL = contentRL;
    this.fullTV = fullTV;
    this.indexRecyclerView = indexRecyclerView;
    this.inverterTV = inverterTV;
    this.ipTV = ipTV;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root element's layout_ attributes are not turned into
   * LayoutParams and nothing gets attached.
   */
  @NonNull
  public static FragmentNewGTwoconfigFlexGatewayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGTwoconfigFlexGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's top RelativeLayout
    // rather than parent; parent still supplies LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.fragment_new_g_twoconfig_flex_gateway, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewGTwoconfigFlexGatewayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still available after
    // the break.
    int id;
    // Any null lookup breaks out of this block; falling past its end always means a required view
    // is missing.
    missingId: {
      // The lookups run in declaration order, so if backTV and viewStatus are both absent, only
      // backTV is reported.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = R.id.bottomRL;
      RelativeLayout bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }

      // findChildViewById is generic, and the cast to FrameLayout happens at this assignment, so a
      // view with this ID but of another type throws ClassCastException instead of taking the
      // missing-view path.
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

      id = R.id.inverterTV;
      TextView inverterTV = ViewBindings.findChildViewById(rootView, id);
      if (inverterTV == null) {
        break missingId;
      }

      id = R.id.ipTV;
      TextView ipTV = ViewBindings.findChildViewById(rootView, id);
      if (ipTV == null) {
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

      // A failure here gives a message ending in id/view_status.
      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; the unchecked cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentNewGTwoconfigFlexGatewayBinding((RelativeLayout) rootView, backTV,
          bottomRL, contentRL, fullTV, indexRecyclerView, inverterTV, ipTV, ll0, ll1, modbusTV,
          moreTV, nextTV, resultLL, scanResultTV, scanTV, sendLogTV, testTV, titleRL, titleTV,
          viewStatus);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
