/*
 * Inflates or wraps the rename screen's layout and exposes its name input, input container, prefix
 * and tips labels, reset button and title bar as typed fields. Creation runs inflate, then bind.
 * bind requires all six views in declaration order, stops at the first one absent and reports its
 * resource name in a NullPointerException. A binding therefore exists only for a tree containing
 * every view, and its fields never change after construction.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLinkitRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText newNameEt;

  @NonNull
  public final TextInputLayout newNameInputLayout;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final MaterialButton resetLinKitName;

  @NonNull
  public final AppCompatTextView tipsTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLinkitRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText newNameEt, @NonNull TextInputLayout newNameInputLayout,
      @NonNull AppCompatTextView prefixTv, @NonNull MaterialButton resetLinKitName,
      @NonNull AppCompatTextView tipsTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.newNameEt = newNameEt;
    this.newNameInputLayout = newNameInputLayout;
    this.prefixTv = prefixTv;
    this.resetLinKitName = resetLinKitName;
    this.tipsTv = tipsTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkitRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkitRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always gets the layout root,
    // even when a parent is given; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_linkit_rename, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkitRenameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return to the throw below, so id names exactly the view
    // that was not found.
    missingId: {
      // All six ids here come from another package's fully qualified R class; matching succeeds
      // only if the inflated layout uses those values.
      id = com.zeninfor.operator.YaskawaPro.R.id.newNameEt;
      AppCompatEditText newNameEt = ViewBindings.findChildViewById(rootView, id);
      if (newNameEt == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.newNameInputLayout;
      TextInputLayout newNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newNameInputLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.prefixTv;
      AppCompatTextView prefixTv = ViewBindings.findChildViewById(rootView, id);
      if (prefixTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.resetLinKitName;
      MaterialButton resetLinKitName = ViewBindings.findChildViewById(rootView, id);
      if (resetLinKitName == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tipsTv;
      AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new ActivityLinkitRenameBinding((ConstraintLayout) rootView, newNameEt,
          newNameInputLayout, prefixTv, resetLinKitName, tipsTv, titleBar);
    }
    // If id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
