/*
 * Binds the toolbar layout: a RelativeLayout root with left, center and right icon text views.
 * inflate builds the tree and calls bind, which uses the root itself as rlRoot and finds the three
 * icons by id. A binding therefore exists only when all three are present.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MyTextView tvCenterIcon;

  @NonNull
  public final MyTextView tvLeftIcon;

  @NonNull
  public final MyTextView tvRightIcon;

  private ViewToolbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull MyTextView tvCenterIcon, @NonNull MyTextView tvLeftIcon,
      @NonNull MyTextView tvRightIcon) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvCenterIcon = tvCenterIcon;
    this.tvLeftIcon = tvLeftIcon;
    this.tvRightIcon = tvRightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the toolbar is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the toolbar root itself for bind; attaching happens via addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // rlRoot is the root cast, so rlRoot and getRoot() return one object; a root of another type
      // throws ClassCastException before any lookup.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Lookups run center, left, right, so if tv_center_icon and tv_right_icon are both missing
      // the message names tv_center_icon.
      id = R.id.tv_center_icon;
      MyTextView tvCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterIcon == null) {
        break missingId;
      }

      id = R.id.tv_left_icon;
      MyTextView tvLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_icon;
      MyTextView tvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRightIcon == null) {
        break missingId;
      }

      return new ViewToolbarBinding((RelativeLayout) rootView, rlRoot, tvCenterIcon, tvLeftIcon,
          tvRightIcon);
    }
    // Reports the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
