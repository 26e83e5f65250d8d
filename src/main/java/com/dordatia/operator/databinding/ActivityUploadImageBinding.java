/*
 * Binds the activity_upload_image layout. Its ConstraintLayout root holds a text input layout with
 * its edit text, an image view, a title bar, a progress bar with its text, a group and a plain
 * view. inflate creates the tree and passes its root to bind. bind checks eight child ids one
 * after another and either returns a binding whose final fields hold them or throws for the first
 * absent one.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText describeEt;

  /**
   * describeEt and describeInputLayout are looked up separately, so both ids must exist below the
   * root for bind to succeed.
   */
  @NonNull
  public final TextInputLayout describeInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call can show or hide them together.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final AppCompatTextView progressTv;

  @NonNull
  public final AppCompatImageView siteIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View view1;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText describeEt, @NonNull TextInputLayout describeInputLayout,
      @NonNull ProgressBar progressBar, @NonNull Group progressGroup,
      @NonNull AppCompatTextView progressTv, @NonNull AppCompatImageView siteIv,
      @NonNull TitleBar titleBar, @NonNull View view1) {
    this.rootView = rootView;
    this.describeEt = describeEt;
    this.describeInputLayout = describeInputLayout;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressTv = progressTv;
    this.siteIv = siteIv;
    this.titleBar = titleBar;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used to build layout params even when not attaching. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if progressGroup is absent, describeEt,
    // describeInputLayout and progressBar have been found, id is R.id.progressGroup, and
    // progressTv, siteIv, titleBar and view1 are never searched.
    missingId: {
      id = R.id.describeEt;
      AppCompatEditText describeEt = ViewBindings.findChildViewById(rootView, id);
      if (describeEt == null) {
        break missingId;
      }

      id = R.id.describeInputLayout;
      TextInputLayout describeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (describeInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressTv;
      AppCompatTextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.siteIv;
      AppCompatImageView siteIv = ViewBindings.findChildViewById(rootView, id);
      if (siteIv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityUploadImageBinding((ConstraintLayout) rootView, describeEt,
          describeInputLayout, progressBar, progressGroup, progressTv, siteIv, titleBar, view1);
    }
    // id still holds the lookup that broke out; getResourceName turns it into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
