/*
 * Holds typed references to the eight required views of the activity_inv_setting layout: a title
 * bar, a connection-status view, three text views and three plain divider-style Views, all under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and passes its root to
 * bind. bind looks up each id in turn and returns a binding only when all are found; otherwise it
 * throws, naming the first absent id. Because the constructor is private, instances come only from
 * bind, and every public field is non-null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityInvSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final AppCompatTextView firmwareUpgradeTv;

  @NonNull
  public final AppCompatTextView invParamTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatTextView rwRegisterTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Positional arguments with repeated types (three AppCompatTextViews, three Views) mean a
   * swapped pair in bind's call would compile and bind the wrong view.
   */
  private ActivityInvSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout,
      @NonNull AppCompatTextView firmwareUpgradeTv, @NonNull AppCompatTextView invParamTv,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull AppCompatTextView rwRegisterTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.firmwareUpgradeTv = firmwareUpgradeTv;
    this.invParamTv = invParamTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rwRegisterTv = rwRegisterTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityInvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind expects instead of
    // the parent. The root is added afterwards only on request. A null parent with attachToParent
    // set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup and skips the return. For example, if line2 is
    // absent, connectStatusLayout, firmwareUpgradeTv, invParamTv and line1 are found first, and
    // the error names line2; later ids such as rwRegisterTv are never checked.
    missingId: {
      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.firmwareUpgradeTv;
      AppCompatTextView firmwareUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeTv == null) {
        break missingId;
      }

      id = R.id.invParamTv;
      AppCompatTextView invParamTv = ViewBindings.findChildViewById(rootView, id);
      if (invParamTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rwRegisterTv;
      AppCompatTextView rwRegisterTv = ViewBindings.findChildViewById(rootView, id);
      if (rwRegisterTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all eight views were found. The cast throws ClassCastException if the
      // inflated root is some other ViewGroup.
      return new ActivityInvSettingBinding((ConstraintLayout) rootView, connectStatusLayout,
          firmwareUpgradeTv, invParamTv, line1, line2, line3, rwRegisterTv, titleBar);
    }
    // The name comes back in package:id/entry form and is appended to a fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
