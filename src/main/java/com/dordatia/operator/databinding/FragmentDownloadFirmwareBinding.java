/*
 * Binds the firmware-download layout fragment_download_firmware to typed references: a title row
 * with back and title views, a tab layout paired with a pager, a shadow and a status view. inflate
 * builds the tree and delegates to bind. bind resolves every view by id in declaration order and
 * returns the filled instance, or throws on the first id with no matching view. Field names are
 * kept as the layout gives them, so backTV holds an ImageView, not a text view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDownloadFirmwareBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns it typed as LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTV;

  @NonNull
  public final TabLayout downloadFirmwareTabLayout;

  @NonNull
  public final ViewPager2 downloadFirmwareViewPager;

  /**
   * The type is plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is ever null.
   */
  private FragmentDownloadFirmwareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTV, @NonNull TabLayout downloadFirmwareTabLayout,
      @NonNull ViewPager2 downloadFirmwareViewPager, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull RelativeLayout titleRL,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.downloadFirmwareTabLayout = downloadFirmwareTabLayout;
    this.downloadFirmwareViewPager = downloadFirmwareViewPager;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view is added below by an explicit addView
    // instead.
    View root = inflater.inflate(R.layout.fragment_download_firmware, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this dereference throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadFirmwareBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a failure can report which view is missing.
    int id;
    // The labelled block lets every failed lookup share one error path: break skips the return and
    // lands on the throw.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.downloadFirmwareTabLayout;
      TabLayout downloadFirmwareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadFirmwareTabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.downloadFirmwareViewPager;
      ViewPager2 downloadFirmwareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (downloadFirmwareViewPager == null) {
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

      // This cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentDownloadFirmwareBinding((LinearLayout) rootView, backTV,
          downloadFirmwareTabLayout, downloadFirmwareViewPager, shadowView, statusView, titleRL,
          titleTV);
    }
    // For example, if backTV is found but downloadFirmwareTabLayout is not, id still holds the tab
    // layout's id here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
