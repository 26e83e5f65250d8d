/*
 * Gives callers typed references to the eight child views of the personal center layout, so they
 * do not have to look each one up by id. Callers come in through either inflate overload, or
 * through bind when they already have a view. inflate builds the view tree and passes its root to
 * bind. bind looks up every child by id and builds the binding only when all of them are found. If
 * any child is missing, bind throws a NullPointerException that names that child's resource, so a
 * binding that is returned has every field set.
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

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyItemViewWithRightText;
import com.dordatia.operator.ui.widget.MyTextView;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyItemViewWithRightText deleteAccount;

  @NonNull
  public final MyTextView settingItemQuit;

  @NonNull
  public final MyItemViewWithRightText tvAboutUs;

  @NonNull
  public final MyItemViewWithRightText tvChangePassword;

  @NonNull
  public final MyItemViewWithRightText tvMail;

  @NonNull
  public final MyItemViewWithRightText tvUserName;

  @NonNull
  public final MyItemViewWithRightText tvUserRole;

  @NonNull
  public final MyItemViewWithRightText tvVersion;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after every lookup returned a view; this keeps all the public fields non-null.
   */
  private FragmentPersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MyItemViewWithRightText deleteAccount, @NonNull MyTextView settingItemQuit,
      @NonNull MyItemViewWithRightText tvAboutUs,
      @NonNull MyItemViewWithRightText tvChangePassword, @NonNull MyItemViewWithRightText tvMail,
      @NonNull MyItemViewWithRightText tvUserName, @NonNull MyItemViewWithRightText tvUserRole,
      @NonNull MyItemViewWithRightText tvVersion) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.settingItemQuit = settingItemQuit;
    this.tvAboutUs = tvAboutUs;
    this.tvChangePassword = tvChangePassword;
    this.tvMail = tvMail;
    this.tvUserName = tvUserName;
    this.tvUserRole = tvUserRole;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build layout params for the root.
    // Attaching is left to the next step so that the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the id of the first child
    // that was not found. For example, if both tv_mail and tv_version are absent, the checks reach
    // tv_mail first and the exception names it.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.deleteAccount;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of a different class under this id throws ClassCastException here
      // instead of returning null.
      MyItemViewWithRightText deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.setting_item_quit;
      MyTextView settingItemQuit = ViewBindings.findChildViewById(rootView, id);
      if (settingItemQuit == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_about_us;
      MyItemViewWithRightText tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_change_password;
      MyItemViewWithRightText tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_mail;
      MyItemViewWithRightText tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_user_name;
      MyItemViewWithRightText tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_user_role;
      MyItemViewWithRightText tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_version;
      MyItemViewWithRightText tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new FragmentPersonalCenterBinding((LinearLayout) rootView, deleteAccount,
          settingItemQuit, tvAboutUs, tvChangePassword, tvMail, tvUserName, tvUserRole, tvVersion);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
