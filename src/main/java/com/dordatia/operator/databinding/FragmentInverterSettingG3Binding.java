/*
 * Binds the G3 inverter settings layout: a LinearLayout root with three text buttons in a row
 * container, plus a status view, a shadow view, a toolbar and a view pager. inflate creates the
 * tree from the layout resource and passes it to bind. bind looks up the eight children in a fixed
 * order and fails on the first one that is absent. A successful bind returns an instance whose
 * public final fields reference those views for as long as the tree lives, and getRoot gives the
 * root to attach.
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
import androidx.viewpager.widget.ViewPager;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentInverterSettingG3Binding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView appButton;

  @NonNull
  public final LinearLayout controlButtonsLayout;

  @NonNull
  public final MyTextView infoButton;

  @NonNull
  public final MyTextView settingButton;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: the only path to it is through bind, so every field is non-null once built.
   */
  private FragmentInverterSettingG3Binding(@NonNull LinearLayout rootView,
      @NonNull MyTextView appButton, @NonNull LinearLayout controlButtonsLayout,
      @NonNull MyTextView infoButton, @NonNull MyTextView settingButton, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.controlButtonsLayout = controlButtonsLayout;
    this.infoButton = infoButton;
    this.settingButton = settingButton;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInverterSettingG3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout_ attributes are not turned into
    // LayoutParams, so the container it is later added to decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInverterSettingG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_inverter_setting_g3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInverterSettingG3Binding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    // Lookups run in this fixed order, and each assigns id first so the failure path below knows
    // which lookup failed.
    missingId: {
      id = R.id.app_button;
      MyTextView appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.control_buttons_layout;
      LinearLayout controlButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonsLayout == null) {
        break missingId;
      }

      id = R.id.info_button;
      MyTextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      MyTextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight views were found; the cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new FragmentInverterSettingG3Binding((LinearLayout) rootView, appButton,
          controlButtonsLayout, infoButton, settingButton, shadowView, statusView, toolbar,
          viewPager);
    }
    // For instance, if the first five lookups succeed and status_view is missing, id still holds
    // status_view's id and the exception names it; the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
