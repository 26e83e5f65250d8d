/*
 * Binds the activity_gateway_set layout to typed final fields. The layout has a LinearLayout root
 * holding a plain View, a TitleBar and seven MyItemViewWithRightText rows. The inflate overloads
 * inflate the layout and delegate to bind. bind checks each id in turn and builds the instance
 * only if all nine children exist; otherwise it throws with the name of the first missing one.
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
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityGatewaySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final MyItemViewWithRightText tvAboutUs;

  @NonNull
  public final MyItemViewWithRightText tvMail;

  @NonNull
  public final MyItemViewWithRightText tvUserName;

  @NonNull
  public final MyItemViewWithRightText tvUserRole;

  @NonNull
  public final MyItemViewWithRightText tvVersion;

  @NonNull
  public final MyItemViewWithRightText tvVersion1;

  @NonNull
  public final MyItemViewWithRightText tvVersion2;

  /**
   * Private, so instances come only from bind, after every field's view has been found.
   */
  private ActivityGatewaySetBinding(@NonNull LinearLayout rootView, @NonNull View shadowView,
      @NonNull TitleBar toolbar, @NonNull MyItemViewWithRightText tvAboutUs,
      @NonNull MyItemViewWithRightText tvMail, @NonNull MyItemViewWithRightText tvUserName,
      @NonNull MyItemViewWithRightText tvUserRole, @NonNull MyItemViewWithRightText tvVersion,
      @NonNull MyItemViewWithRightText tvVersion1, @NonNull MyItemViewWithRightText tvVersion2) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvMail = tvMail;
    this.tvUserName = tvUserName;
    this.tvUserRole = tvUserRole;
    this.tvVersion = tvVersion;
    this.tvVersion1 = tvVersion1;
    this.tvVersion2 = tvVersion2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGatewaySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated root while still letting
    // parent shape its layout parameters.
    View root = inflater.inflate(R.layout.activity_gateway_set, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewaySetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path can report the id that came back null.
    int id;
    missingId: {
      // Ids are tried in field order, and the first null stops the remaining lookups.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_about_us;
      MyItemViewWithRightText tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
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

      // tv_version1 and tv_version2 resolve through com.dordatia.operator.R, while tv_version uses
      // com.zeninfor.operator.YaskawaPro.R. Both must match ids in the inflated layout.
      id = R.id.tv_version1;
      MyItemViewWithRightText tvVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion1 == null) {
        break missingId;
      }

      id = R.id.tv_version2;
      MyItemViewWithRightText tvVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion2 == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root that is not a LinearLayout
      // throws ClassCastException even when every child is present.
      return new ActivityGatewaySetBinding((LinearLayout) rootView, shadowView, toolbar, tvAboutUs,
          tvMail, tvUserName, tvUserRole, tvVersion, tvVersion1, tvVersion2);
    }
    // Example: without tv_version2 in the layout, all earlier lookups pass, the last one breaks
    // out with id set to it, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
