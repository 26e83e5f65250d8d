/*
 * Ties the activity_fg_g3_create_success layout to typed references for its MaterialButton,
 * TitleBar and AppCompatTextView. inflate and bind together turn either a fresh inflation or an
 * existing root into a holder, failing with the missing resource name when okBtn, titleBar or tv1
 * cannot be found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityFgG3CreateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure all three views
   * were found first.
   */
  private ActivityFgG3CreateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okBtn, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tv1) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.titleBar = titleBar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgG3CreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgG3CreateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fg_g3_create_success, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own top
    // view; inflating with attachToRoot true would return parent instead, and bind would then cast
    // the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgG3CreateSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new ActivityFgG3CreateSuccessBinding((ConstraintLayout) rootView, okBtn, titleBar,
          tv1);
    }
    // Example: if okBtn and titleBar are found but tv1 is not, id is R.id.tv1 at this point, and
    // its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
