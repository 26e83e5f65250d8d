/*
 * Binds the site info detail layout: a LinearLayout root with two radio groups, seven radio
 * buttons, a WVJBWebView, a view pager, a LinearLayout and a hint text view. inflate produces the
 * tree and passes it to bind, which resolves all thirteen children by ID in field order and only
 * then builds the instance. Listeners, adapters and web content are not set up here. Whoever holds
 * the binding wires the buttons, the pager and the web view through the public fields.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.R;

public final class MySiteInfoDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup barRadioGroup;

  @NonNull
  public final RadioButton deviceRB;

  @NonNull
  public final LinearLayout dotView;

  @NonNull
  public final RadioButton eventRB;

  /**
   * This field is typed as the WVJBWebView class, so bind's assignment throws ClassCastException
   * if the layout declares a view of another type under this ID.
   */
  @NonNull
  public final WVJBWebView mSelfWebView;

  @NonNull
  public final RadioButton monthRB;

  @NonNull
  public final RadioButton pacRB;

  @NonNull
  public final RadioButton profileRB;

  @NonNull
  public final RadioButton selectTimeRB;

  @NonNull
  public final TextView topHintTV;

  @NonNull
  public final RadioGroup topRadioGroup;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RadioButton yearRB;

  private MySiteInfoDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup barRadioGroup, @NonNull RadioButton deviceRB,
      @NonNull LinearLayout dotView, @NonNull RadioButton eventRB,
      @NonNull WVJBWebView mSelfWebView, @NonNull RadioButton monthRB, @NonNull RadioButton pacRB,
      @NonNull RadioButton profileRB, @NonNull RadioButton selectTimeRB,
      @NonNull TextView topHintTV, @NonNull RadioGroup topRadioGroup, @NonNull ViewPager viewPager,
      @NonNull RadioButton yearRB) {
    this.rootView = rootView;
    this.barRadioGroup = barRadioGroup;
    this.deviceRB = deviceRB;
    this.dotView = dotView;
    this.eventRB = eventRB;
    this.mSelfWebView = mSelfWebView;
    this.monthRB = monthRB;
    this.pacRB = pacRB;
    this.profileRB = profileRB;
    this.selectTimeRB = selectTimeRB;
    this.topHintTV = topHintTV;
    this.topRadioGroup = topRadioGroup;
    this.viewPager = viewPager;
    this.yearRB = yearRB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySiteInfoDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are dropped. Use the
    // three-argument form to have a container generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySiteInfoDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflating with false. A true attachToParent
    // with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.my_site_info_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySiteInfoDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.barRadioGroup;
      // Each found view is cast to the declared local type on assignment. The radio buttons are
      // found by their own IDs even inside a radio group, because the search covers all
      // descendants of the root's children.
      RadioGroup barRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (barRadioGroup == null) {
        break missingId;
      }

      id = R.id.deviceRB;
      RadioButton deviceRB = ViewBindings.findChildViewById(rootView, id);
      if (deviceRB == null) {
        break missingId;
      }

      id = R.id.dotView;
      LinearLayout dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.eventRB;
      RadioButton eventRB = ViewBindings.findChildViewById(rootView, id);
      if (eventRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mSelfWebView;
      // The web view is looked up like any other child; binding neither loads pages nor configures
      // it.
      WVJBWebView mSelfWebView = ViewBindings.findChildViewById(rootView, id);
      if (mSelfWebView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.monthRB;
      RadioButton monthRB = ViewBindings.findChildViewById(rootView, id);
      if (monthRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacRB;
      RadioButton pacRB = ViewBindings.findChildViewById(rootView, id);
      if (pacRB == null) {
        break missingId;
      }

      id = R.id.profileRB;
      RadioButton profileRB = ViewBindings.findChildViewById(rootView, id);
      if (profileRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectTimeRB;
      RadioButton selectTimeRB = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRB == null) {
        break missingId;
      }

      id = R.id.topHintTV;
      TextView topHintTV = ViewBindings.findChildViewById(rootView, id);
      if (topHintTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.topRadioGroup;
      RadioGroup topRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (topRadioGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.yearRB;
      RadioButton yearRB = ViewBindings.findChildViewById(rootView, id);
      if (yearRB == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's root element. The cast runs only
      // once all thirteen lookups have succeeded.
      return new MySiteInfoDetailViewBinding((LinearLayout) rootView, barRadioGroup, deviceRB,
          dotView, eventRB, mSelfWebView, monthRB, pacRB, profileRB, selectTimeRB, topHintTV,
          topRadioGroup, viewPager, yearRB);
    }
    // For example, if topHintTV is the first missing view, id holds R.id.topHintTV here and the
    // message ends with id/topHintTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
