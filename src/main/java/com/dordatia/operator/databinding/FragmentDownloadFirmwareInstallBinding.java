/*
 * Binds the firmware-install layout fragment_download_firmware_install to typed references. The
 * layout holds the same set of views under the same ids as the download screen's binding. inflate
 * builds the tree and passes it to bind. bind finds each view by id, in order, and either returns
 * an instance with all of them or throws naming the first one absent. Because the field names
 * match the download binding, code handling the tabs, pager or title can work the same way on both
 * screens.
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

public final class FragmentDownloadFirmwareInstallBinding implements ViewBinding {
  /**
   * This is the inflated tree's root. It is kept private and exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTV;

  @NonNull
  public final TabLayout downloadFirmwareTabLayout;

  /**
   * The pager is found by id like the others; bind does nothing to link it to
   * downloadFirmwareTabLayout.
   */
  @NonNull
  public final ViewPager2 downloadFirmwareViewPager;

  @NonNull
  public final View shadowView;

  /**
   * The lookup needs a StatusViewKitkat with this id; a view of another class under the same id
   * gives a ClassCastException from the generic lookup, not a null.
   */
  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * This constructor is private, so a caller cannot build a binding with missing views; the only
   * way in is through bind.
   */
  private FragmentDownloadFirmwareInstallBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDownloadFirmwareInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadFirmwareInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the addView below is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.fragment_download_firmware_install, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadFirmwareInstallBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a failure can report which view is missing.
    int id;
    // A null from any lookup breaks to the code after this block, which reports whatever id was
    // assigned last.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      // A null means no descendant of rootView has this id. The root itself is not searched.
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

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDownloadFirmwareInstallBinding((LinearLayout) rootView, backTV,
          downloadFirmwareTabLayout, downloadFirmwareViewPager, shadowView, statusView, titleRL,
          titleTV);
    }
    // For example, with every view present except titleTV, all six earlier lookups succeed and the
    // message names titleTV's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
