/*
 * Binds noscreen_current_alarm_layout into an object holding its LinearLayout root, a FrameLayout
 * container, a StatusViewKitkat and a MyToolBar. inflate creates the tree and calls bind. bind
 * checks container, statusBar and toolbar in that order and throws on the first one absent;
 * otherwise it constructs the instance.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class NoscreenCurrentAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final MyToolBar toolbar;

  private NoscreenCurrentAlarmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull StatusViewKitkat statusBar,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoscreenCurrentAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoscreenCurrentAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without adding it. The
    // addView below attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.noscreen_current_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoscreenCurrentAlarmLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The toolbar ID comes from an R class in another package, while container and statusBar use
      // this package's R.
      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new NoscreenCurrentAlarmLayoutBinding((LinearLayout) rootView, container, statusBar,
          toolbar);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
