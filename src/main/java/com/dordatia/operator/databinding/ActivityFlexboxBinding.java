/*
 * Binds the activity_flexbox layout, whose root LinearLayout doubles as the container field, and
 * exposes a RecyclerView and a TitleBar found beneath it. inflate builds the tree and passes the
 * root to bind. bind casts the root, looks up the two children and throws naming the first id it
 * cannot find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityFlexboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and container are interchangeable.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvHomepage;

  @NonNull
  public final TitleBar toolbar;

  private ActivityFlexboxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView rvHomepage, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.rvHomepage = rvHomepage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flexbox, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlexboxBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    LinearLayout container = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if both children exist.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new ActivityFlexboxBinding((LinearLayout) rootView, container, rvHomepage, toolbar);
    }
    // Names the first missing child: rv_homepage if it is absent, otherwise toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
