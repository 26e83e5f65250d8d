/*
 * Holds typed references to the 16 child views of the dg_inv_25_firmware_list_fragment layout,
 * which has a ConstraintLayout root. The children are TextViews, a Barrier, a ViewPager2, a
 * TabLayout, two plain Views, a LinearLayout and three app widget types. inflate builds the tree
 * and delegates to bind. bind resolves every child and then calls the private constructor, so a
 * binding only exists when all 16 were found. The fields are final, so a binding always refers to
 * the one tree it was built from.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

public final class DgInv25FirmwareListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLcdBootTagTv;

  @NonNull
  public final TextView appLcdBootTv;

  @NonNull
  public final TextView appVerTagTv;

  @NonNull
  public final TextView appVerTv;

  /**
   * A ConstraintLayout helper that positions other views; it is still a View in the tree, so bind
   * must find it by ID like the others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bootVerTagTv;

  @NonNull
  public final TextView bootVerTv;

  @NonNull
  public final ViewPager2 firmwareListViewPager2;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView modelInfoTv;

  /**
   * Also typed as plain View; it is found and stored like every other child.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextView startUpgradeTv;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  /**
   * Parameter order matches field declaration order; the call in bind passes arguments
   * positionally, so reordering one list without the other would silently swap same-typed views
   * such as the TextViews.
   */
  private DgInv25FirmwareListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLcdBootTagTv, @NonNull TextView appLcdBootTv,
      @NonNull TextView appVerTagTv, @NonNull TextView appVerTv, @NonNull Barrier barrier,
      @NonNull TextView bootVerTagTv, @NonNull TextView bootVerTv,
      @NonNull ViewPager2 firmwareListViewPager2, @NonNull View line1,
      @NonNull TextView modelInfoTv, @NonNull View shadowView, @NonNull MyTextView startUpgradeTv,
      @NonNull StatusViewKitkat statusView, @NonNull TabLayout tabLayout,
      @NonNull MyToolBar toolbar, @NonNull LinearLayout toolbarTopLayout) {
    this.rootView = rootView;
    this.appLcdBootTagTv = appLcdBootTagTv;
    this.appLcdBootTv = appLcdBootTv;
    this.appVerTagTv = appVerTagTv;
    this.appVerTv = appVerTv;
    this.barrier = barrier;
    this.bootVerTagTv = bootVerTagTv;
    this.bootVerTv = bootVerTv;
    this.firmwareListViewPager2 = firmwareListViewPager2;
    this.line1 = line1;
    this.modelInfoTv = modelInfoTv;
    this.shadowView = shadowView;
    this.startUpgradeTv = startUpgradeTv;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgInv25FirmwareListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the root is not added anywhere and receives no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgInv25FirmwareListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the explicit addView below controls attachment; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dg_inv_25_firmware_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgInv25FirmwareListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field declaration order, so when several children are missing, the one
      // reported is the earliest in this order.
      id = R.id.app_lcd_boot_tag_tv;
      TextView appLcdBootTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTagTv == null) {
        break missingId;
      }

      // ID constants in this method are read from more than one R class. Each constant only has to
      // equal the ID the inflated layout actually assigned; if it does not, the lookup returns
      // null and bind throws for that view.
      id = com.zeninfor.operator.YaskawaPro.R.id.app_lcd_boot_tv;
      TextView appLcdBootTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTv == null) {
        break missingId;
      }

      id = R.id.app_ver_tag_tv;
      TextView appVerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appVerTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.app_ver_tv;
      TextView appVerTv = ViewBindings.findChildViewById(rootView, id);
      if (appVerTv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.boot_ver_tag_tv;
      TextView bootVerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (bootVerTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.boot_ver_tv;
      TextView bootVerTv = ViewBindings.findChildViewById(rootView, id);
      if (bootVerTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.firmwareListViewPager2;
      // findChildViewById searches below rootView and does not match rootView itself, so even an
      // ID placed on the root would be reported missing.
      ViewPager2 firmwareListViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListViewPager2 == null) {
        break missingId;
      }

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      TextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.start_upgrade_tv;
      MyTextView startUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpgradeTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      // Sixteen arguments in constructor order. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException after all the lookups succeeded.
      return new DgInv25FirmwareListFragmentBinding((ConstraintLayout) rootView, appLcdBootTagTv,
          appLcdBootTv, appVerTagTv, appVerTv, barrier, bootVerTagTv, bootVerTv,
          firmwareListViewPager2, line1, modelInfoTv, shadowView, startUpgradeTv, statusView,
          tabLayout, toolbar, toolbarTopLayout);
    }
    // id holds the ID of the failed lookup; for example, a missing toolbar leaves every earlier
    // check passed and id equal to the toolbar constant, whose resource name then ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
