/*
 * Binds the bottom-navigation home layout. inflate builds the view tree and passes its root to
 * bind, which takes the root ConstraintLayout as container and looks up a BottomNavigationView, a
 * TitleBar and a ViewPager2 by id. The private constructor stores them once all are found;
 * otherwise bind throws, naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityBottomHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind with all four view references non-null.
   */
  private ActivityBottomHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BottomNavigationView navView,
      @NonNull TitleBar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root, then adds it to parent if asked. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bottom_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomHomePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // container is the root itself, so container and getRoot return the same object. No id is
      // checked for it, so it can never be the reported missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The three lookups run in the order nav_view, toolbar, view_pager, and each searches all
      // descendants of the root.
      id = com.zeninfor.operator.YaskawaPro.R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityBottomHomePageBinding((ConstraintLayout) rootView, container, navView,
          toolbar, viewPager);
    }
    // Names the first failed lookup. For example, if both toolbar and view_pager are absent, the
    // message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
