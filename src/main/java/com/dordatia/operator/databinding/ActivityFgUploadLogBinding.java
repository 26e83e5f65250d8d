/*
 * Gives typed access to the activity_fg_upload_log layout: an exit button, an icon, a title bar, a
 * text view and an upload button, held in final fields. inflate creates the tree and passes its
 * root to bind; bind can also be called directly on an existing tree. bind resolves the five
 * children in order and throws on the first that cannot be found, so a returned binding never
 * holds a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityFgUploadLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton exitBtn;

  @NonNull
  public final AppCompatImageView iconIV;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final MaterialButton uploadBtn;

  private ActivityFgUploadLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exitBtn, @NonNull AppCompatImageView iconIV,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull MaterialButton uploadBtn) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.iconIV = iconIV;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgUploadLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgUploadLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fg_upload_log, parent, false);
    // Requires a non-null parent; the root is added after inflating with attachToRoot false, so
    // the binding still wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgUploadLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup; on failure it is the value getResourceName resolves
      // for the error message.
      id = com.zeninfor.operator.YaskawaPro.R.id.exitBtn;
      MaterialButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.iconIV;
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The id for tv1 is taken from com.dordatia.common.R; lookup is by integer value only, so it
      // matches whichever view in the tree carries that value.
      id = com.dordatia.common.R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.uploadBtn;
      MaterialButton uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null; the root is cast to
      // ConstraintLayout to match getRoot's return type.
      return new ActivityFgUploadLogBinding((ConstraintLayout) rootView, exitBtn, iconIV, titleBar,
          tv1, uploadBtn);
    }
    // Reports only the first missing view, since the break skipped every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
