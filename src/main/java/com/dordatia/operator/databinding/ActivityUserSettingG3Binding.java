/*
 * Binds the activity_user_setting_g3 layout. Its LinearLayout root holds a toolbar, a shadow view,
 * a quit item and seven rows of type MyItemViewWithRightText. inflate builds the tree and hands
 * its root to bind, which looks up all ten children by id in a fixed order. bind then returns a
 * holder with final fields, or throws naming the first id not found. The ids use snake_case names
 * such as setting_item_quit while the fields use camelCase, and the error message reports the
 * resource name, not the field name.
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

import com.dordatia.g3.ui.widget.MyItemViewWithRightText;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

public final class ActivityUserSettingG3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView settingItemQuit;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * The seven row fields share one type, so each is tied to its view only by the id bind looks up
   * for it.
   */
  @NonNull
  public final MyItemViewWithRightText tvAboutUs;

  @NonNull
  public final MyItemViewWithRightText tvChangePassword;

  @NonNull
  public final MyItemViewWithRightText tvMail;

  @NonNull
  public final MyItemViewWithRightText tvMobile;

  @NonNull
  public final MyItemViewWithRightText tvUserName;

  @NonNull
  public final MyItemViewWithRightText tvUserRole;

  @NonNull
  public final MyItemViewWithRightText tvVersion;

  /**
   * Private; instances come only from bind, after all ten lookups have returned non-null views.
   */
  private ActivityUserSettingG3Binding(@NonNull LinearLayout rootView,
      @NonNull MyTextView settingItemQuit, @NonNull View shadowView, @NonNull MyToolBar toolbar,
      @NonNull MyItemViewWithRightText tvAboutUs,
      @NonNull MyItemViewWithRightText tvChangePassword, @NonNull MyItemViewWithRightText tvMail,
      @NonNull MyItemViewWithRightText tvMobile, @NonNull MyItemViewWithRightText tvUserName,
      @NonNull MyItemViewWithRightText tvUserRole, @NonNull MyItemViewWithRightText tvVersion) {
    this.rootView = rootView;
    this.settingItemQuit = settingItemQuit;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvChangePassword = tvChangePassword;
    this.tvMail = tvMail;
    this.tvMobile = tvMobile;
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
  public static ActivityUserSettingG3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when not attaching; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_setting_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingG3Binding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if tv_mail is missing, the quit item, shadow
      // view, toolbar, tv_about_us and tv_change_password have been found, id is R.id.tv_mail, and
      // the last four rows are not searched.
      id = R.id.setting_item_quit;
      MyTextView settingItemQuit = ViewBindings.findChildViewById(rootView, id);
      if (settingItemQuit == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      MyItemViewWithRightText tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      MyItemViewWithRightText tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      MyItemViewWithRightText tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      MyItemViewWithRightText tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MyItemViewWithRightText tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_role;
      MyItemViewWithRightText tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MyItemViewWithRightText tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Seven of the arguments have the same type, so the compiler cannot catch two of them
      // swapped; their order must match the constructor's parameters. The root is cast without a
      // check and throws ClassCastException if it is not a LinearLayout.
      return new ActivityUserSettingG3Binding((LinearLayout) rootView, settingItemQuit, shadowView,
          toolbar, tvAboutUs, tvChangePassword, tvMail, tvMobile, tvUserName, tvUserRole,
          tvVersion);
    }
    // id is the id set just before the failing lookup, so getResourceName yields that view's
    // resource name, for example the one for tv_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
