/*
 * Wraps the activity_installer layout, whose LinearLayout root holds a tab layout, a view pager
 * and logout and language views. inflate creates the tree and delegates to bind, which resolves
 * the five children in a fixed order. bind returns a binding only when all five are present;
 * otherwise it throws, naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInstallerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logOutLL;

  @NonNull
  public final TextView logoutTV;

  @NonNull
  public final TextView selectLangTV;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ActivityInstallerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logOutLL, @NonNull TextView logoutTV, @NonNull TextView selectLangTV,
      @NonNull TabLayout typeTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.logOutLL = logOutLL;
    this.logoutTV = logoutTV;
    this.selectLangTV = selectLangTV;
    this.typeTabLayout = typeTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, while true would return parent, which
    // bind could not use; attaching is therefore done here by hand.
    View root = inflater.inflate(R.layout.activity_installer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.logOutLL;
      LinearLayout logOutLL = ViewBindings.findChildViewById(rootView, id);
      if (logOutLL == null) {
        break missingId;
      }

      id = R.id.logoutTV;
      TextView logoutTV = ViewBindings.findChildViewById(rootView, id);
      if (logoutTV == null) {
        break missingId;
      }

      id = R.id.selectLangTV;
      TextView selectLangTV = ViewBindings.findChildViewById(rootView, id);
      if (selectLangTV == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, else ClassCastException.
      return new ActivityInstallerBinding((LinearLayout) rootView, logOutLL, logoutTV, selectLangTV,
          typeTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
