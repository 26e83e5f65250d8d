/*
 * Binds the dialog_select_photo_type layout, a LinearLayout root with three TextViews, to final
 * typed fields. inflate builds the tree and passes its root to bind. bind checks albumTV, cancelTV
 * and pictureTV in that order and throws on the first one that is missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogSelectPhotoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTV;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView pictureTV;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogSelectPhotoTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView albumTV,
      @NonNull TextView cancelTV, @NonNull TextView pictureTV) {
    this.rootView = rootView;
    this.albumTV = albumTV;
    this.cancelTV = cancelTV;
    this.pictureTV = pictureTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the layout's LinearLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.dialog_select_photo_type, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if only pictureTV is missing, the first two lookups succeed and id ends at
    // R.id.pictureTV, which then appears in the exception message.
    missingId: {
      id = R.id.albumTV;
      TextView albumTV = ViewBindings.findChildViewById(rootView, id);
      if (albumTV == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.pictureTV;
      TextView pictureTV = ViewBindings.findChildViewById(rootView, id);
      if (pictureTV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here instead of the
      // missing-view error.
      return new DialogSelectPhotoTypeBinding((LinearLayout) rootView, albumTV, cancelTV,
          pictureTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
