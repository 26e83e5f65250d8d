/*
 * Gives typed access to the views of the activity_subscribe layout: a confirm text view, a
 * swipe-refresh container, a material card, a RecyclerView and a title bar. inflate creates the
 * tree and passes its root to bind, which finds each child in order and throws for the first
 * missing one, or else calls the private constructor. The container field is the root itself, so
 * it is the same object getRoot() returns.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView confirm;

  /**
   * Same instance as rootView rather than a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwipeRefreshLayout homePageRefresh;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final RecyclerView rvHomepage;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so only bind builds instances; rootView and container always receive the same object.
   */
  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView confirm, @NonNull ConstraintLayout container,
      @NonNull SwipeRefreshLayout homePageRefresh, @NonNull MaterialCardView mcv,
      @NonNull RecyclerView rvHomepage, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.container = container;
    this.homePageRefresh = homePageRefresh;
    this.mcv = mcv;
    this.rvHomepage = rvHomepage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView separately lets the parent shape the layout
    // params while the root is bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id set to the absent view, skipping
    // the return below.
    missingId: {
      id = R.id.confirm;
      MyTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast; a root
      // that isn't a ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.home_page_refresh;
      SwipeRefreshLayout homePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      id = R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySubscribeBinding((ConstraintLayout) rootView, confirm, container,
          homePageRefresh, mcv, rvHomepage, toolbar);
    }
    // Example: if confirm and home_page_refresh exist but mcv does not, id is R.id.mcv and the
    // message ends with mcv's full resource name; rv_homepage and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
