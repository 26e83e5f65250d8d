/*
 * Holds typed references to the 21 descendant views of the fragment_inverter_firmware_choose
 * layout, whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind
 * looks each view up by id in a fixed sequence and constructs the binding only when all are found,
 * otherwise throwing a NullPointerException that names the first absent id. Ids are drawn from two
 * R classes, this package's and another package's, and both sets must match views in the same
 * layout. Several fields use this package's MyTextView, MyToolBar and StatusViewKitkat types, and
 * each lookup result is cast to its field's type.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentInverterFirmwareChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appLcdBootTagTv;

  @NonNull
  public final TextView appLcdBootTv;

  @NonNull
  public final TextView appVerTagTv;

  @NonNull
  public final TextView appVerTv;

  /**
   * A ConstraintLayout Barrier. It is bound so callers can reach it, but it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bootVerTagTv;

  @NonNull
  public final MyTextView dspTagTv;

  @NonNull
  public final TextView dspVerTv;

  @NonNull
  public final MyTextView exhmiTagTv;

  @NonNull
  public final TextView exhmiTv;

  @NonNull
  public final TextView exhmiVerTagTv;

  /**
   * A ConstraintLayout Group, so one visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group exhmiViewGroup;

  @NonNull
  public final ListView firmwareListView;

  @NonNull
  public final MyTextView lcdTagTv;

  @NonNull
  public final MyTextView modelInfoTv;

  @NonNull
  public final MyTextView noFirmwareTv;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextView startUpgradeTv;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  /**
   * The 22 parameters must stay in the same order as the arguments in bind's return statement.
   * Many share the type TextView or MyTextView, so a swapped pair would still compile but fill the
   * wrong fields.
   */
  private FragmentInverterFirmwareChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appLcdBootTagTv, @NonNull TextView appLcdBootTv,
      @NonNull TextView appVerTagTv, @NonNull TextView appVerTv, @NonNull Barrier barrier,
      @NonNull TextView bootVerTagTv, @NonNull MyTextView dspTagTv, @NonNull TextView dspVerTv,
      @NonNull MyTextView exhmiTagTv, @NonNull TextView exhmiTv, @NonNull TextView exhmiVerTagTv,
      @NonNull Group exhmiViewGroup, @NonNull ListView firmwareListView,
      @NonNull MyTextView lcdTagTv, @NonNull MyTextView modelInfoTv,
      @NonNull MyTextView noFirmwareTv, @NonNull View shadowView,
      @NonNull MyTextView startUpgradeTv, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar, @NonNull LinearLayout toolbarTopLayout) {
    this.rootView = rootView;
    this.appLcdBootTagTv = appLcdBootTagTv;
    this.appLcdBootTv = appLcdBootTv;
    this.appVerTagTv = appVerTagTv;
    this.appVerTv = appVerTv;
    this.barrier = barrier;
    this.bootVerTagTv = bootVerTagTv;
    this.dspTagTv = dspTagTv;
    this.dspVerTv = dspVerTv;
    this.exhmiTagTv = exhmiTagTv;
    this.exhmiTv = exhmiTv;
    this.exhmiVerTagTv = exhmiVerTagTv;
    this.exhmiViewGroup = exhmiViewGroup;
    this.firmwareListView = firmwareListView;
    this.lcdTagTv = lcdTagTv;
    this.modelInfoTv = modelInfoTv;
    this.noFirmwareTv = noFirmwareTv;
    this.shadowView = shadowView;
    this.startUpgradeTv = startUpgradeTv;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInverterFirmwareChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInverterFirmwareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the LinearLayout root, and a
    // given parent still supplies its layout params. The addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.fragment_inverter_firmware_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInverterFirmwareChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the throw, with id holding the failed
    // value. Reaching the return means all 21 views were found.
    missingId: {
      id = R.id.app_lcd_boot_tag_tv;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but an unrelated class throws ClassCastException here rather than the missing-view
      // error.
      TextView appLcdBootTagTv = ViewBindings.findChildViewById(rootView, id);
      if (appLcdBootTagTv == null) {
        break missingId;
      }

      // The tag views around here use this package's R ids, while the value views such as this one
      // use another package's R class, and each must resolve to a view in this layout.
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

      id = R.id.dsp_tag_tv;
      // Declared as MyTextView, so the view with this id must be that class or a subclass, or the
      // assignment's cast fails.
      MyTextView dspTagTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dspVerTv;
      TextView dspVerTv = ViewBindings.findChildViewById(rootView, id);
      if (dspVerTv == null) {
        break missingId;
      }

      id = R.id.exhmi_tag_tv;
      MyTextView exhmiTagTv = ViewBindings.findChildViewById(rootView, id);
      if (exhmiTagTv == null) {
        break missingId;
      }

      id = R.id.exhmi_tv;
      TextView exhmiTv = ViewBindings.findChildViewById(rootView, id);
      if (exhmiTv == null) {
        break missingId;
      }

      id = R.id.exhmi_ver_tag_tv;
      TextView exhmiVerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (exhmiVerTagTv == null) {
        break missingId;
      }

      id = R.id.exhmiViewGroup;
      Group exhmiViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (exhmiViewGroup == null) {
        break missingId;
      }

      id = R.id.firmware_list_view;
      ListView firmwareListView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListView == null) {
        break missingId;
      }

      id = R.id.lcd_tag_tv;
      MyTextView lcdTagTv = ViewBindings.findChildViewById(rootView, id);
      if (lcdTagTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      MyTextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.no_firmware_tv;
      MyTextView noFirmwareTv = ViewBindings.findChildViewById(rootView, id);
      if (noFirmwareTv == null) {
        break missingId;
      }

      // A plain View lookup, so any view with this id is accepted.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      // The toolbar id comes from the other package's R class, while the toolbar_top_layout id
      // below comes from this package's, so the two resolve through different classes even though
      // they sit side by side.
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a root of another
      // type surfaces here as ClassCastException.
      return new FragmentInverterFirmwareChooseBinding((LinearLayout) rootView, appLcdBootTagTv,
          appLcdBootTv, appVerTagTv, appVerTv, barrier, bootVerTagTv, dspTagTv, dspVerTv, exhmiTagTv,
          exhmiTv, exhmiVerTagTv, exhmiViewGroup, firmwareListView, lcdTagTv, modelInfoTv,
          noFirmwareTv, shadowView, startUpgradeTv, statusView, toolbar, toolbarTopLayout);
    }
    // Converts the id left by the failing lookup into its full resource name. For example, if only
    // no_firmware_tv is absent, the first fifteen lookups pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
