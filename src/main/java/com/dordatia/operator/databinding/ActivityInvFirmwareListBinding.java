/*
 * Binds the activity_inv_firmware_list layout, a ConstraintLayout root with a model info text view
 * and a title bar. inflate builds the tree and calls bind, which looks up both children and throws
 * a NullPointerException naming whichever is found missing first.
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

public final class ActivityInvFirmwareListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView modelInfoTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityInvFirmwareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView modelInfoTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.modelInfoTv = modelInfoTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inv_firmware_list, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvFirmwareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // modelInfoTv is checked before titleBar, so if both are absent the message names modelInfoTv
    // only.
    missingId: {
      id = R.id.modelInfoTv;
      AppCompatTextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both children are known to be non-null here; only the root's class can still fail, through
      // the ConstraintLayout cast.
      return new ActivityInvFirmwareListBinding((ConstraintLayout) rootView, modelInfoTv, titleBar);
    }
    // Resolves id to a readable resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
