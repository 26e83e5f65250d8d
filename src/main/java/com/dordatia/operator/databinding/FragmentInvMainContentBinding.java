/*
 * Wraps the fragment_inv_main_content layout so callers get its views as typed, non-null fields
 * without repeating lookups. Either inflate overload builds the view tree and passes the root to
 * bind, and bind can also be called directly on a tree that already exists. bind looks up seven
 * views by id and builds the binding only if every one is found. The ids come from two R classes:
 * centerLine and loadingTv from this package's, the rest from another package's, and all of them
 * must name views in this one layout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInvMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final TabLayout indicatorTabLayout;

  @NonNull
  public final ViewPager2 invMainContentViewPager2;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to each view it references.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView subTitleTv;

  private FragmentInvMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull TabLayout indicatorTabLayout,
      @NonNull ViewPager2 invMainContentViewPager2, @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingTv,
      @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.indicatorTabLayout = indicatorTabLayout;
    this.invMainContentViewPager2 = invMainContentViewPager2;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTv = loadingTv;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. When a parent is given it still supplies the
    // root's layout params, and inflating with attach set to true would return the parent, while
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_inv_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvMainContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // id that failed. Reaching the return means every view was found.
    missingId: {
      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the imported one, and it must still name
      // a view inside this layout or bind throws.
      id = com.zeninfor.operator.YaskawaPro.R.id.indicatorTabLayout;
      TabLayout indicatorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.invMainContentViewPager2;
      ViewPager2 invMainContentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (invMainContentViewPager2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups pass, so a root of another type
      // fails here with ClassCastException rather than the missing-view error.
      return new FragmentInvMainContentBinding((ConstraintLayout) rootView, centerLine,
          indicatorTabLayout, invMainContentViewPager2, loadingGroup, loadingProgressBar, loadingTv,
          subTitleTv);
    }
    // The message names the first lookup that failed. For example, if only subTitleTv is absent,
    // the first six lookups pass and the text ends with subTitleTv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
