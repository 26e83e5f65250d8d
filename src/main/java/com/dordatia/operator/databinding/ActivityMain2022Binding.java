/*
 * Inflates or wraps the main tabbed screen layout and exposes its settings and logout buttons,
 * center guideline, tab layout and page view as typed fields. inflate creates the tree and passes
 * the root to bind, which looks up each of the five children in order and constructs the holder
 * only when all exist. The first absent child ends the lookups and is reported by resource name in
 * a NullPointerException.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMain2022Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appSetting;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final MaterialButton logoutBtn;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final ViewPager2 mainViewPager;

  private ActivityMain2022Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appSetting, @NonNull Guideline centerLine,
      @NonNull MaterialButton logoutBtn, @NonNull TabLayout mainTabLayout,
      @NonNull ViewPager2 mainViewPager) {
    this.rootView = rootView;
    this.appSetting = appSetting;
    this.centerLine = centerLine;
    this.logoutBtn = logoutBtn;
    this.mainTabLayout = mainTabLayout;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2022Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2022Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root for bind; parent, if present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_main2022, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2022Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Apart from centerLine, the ids here are read through another package's fully qualified R
      // class.
      id = com.zeninfor.operator.YaskawaPro.R.id.appSetting;
      MaterialButton appSetting = ViewBindings.findChildViewById(rootView, id);
      if (appSetting == null) {
        break missingId;
      }

      // A Guideline is a view in the hierarchy, so it is found and required like any other child.
      // Its id comes from com.dordatia.operator.R.
      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mainTabLayout;
      TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both mainTabLayout and mainViewPager are
      // absent, only mainTabLayout is named.
      id = com.zeninfor.operator.YaskawaPro.R.id.mainViewPager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityMain2022Binding((ConstraintLayout) rootView, appSetting, centerLine,
          logoutBtn, mainTabLayout, mainViewPager);
    }
    // At this point id holds the failed lookup's value, because every break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
