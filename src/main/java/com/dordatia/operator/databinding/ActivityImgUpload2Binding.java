/*
 * Gives typed access to the activity_img_upload2 layout: two MaterialButtons, a description
 * EditText, a photo ImageView, a shadow view, a status view and a custom toolbar under a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which finds
 * each child by id, stops with a NullPointerException naming the first missing id, and otherwise
 * builds the binding through the private constructor.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set only by the private constructor, so each instance comes from bind
 * with all seven views found.
 */
public final class ActivityImgUpload2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton albumBtn;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final MaterialButton pictureBtn;

  /**
   * Declared as a plain View; only its presence is checked when binding.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private ActivityImgUpload2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton albumBtn, @NonNull EditText etDescription,
      @NonNull ImageView ivPhoto, @NonNull MaterialButton pictureBtn,
      @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.etDescription = etDescription;
    this.ivPhoto = ivPhoto;
    this.pictureBtn = pictureBtn;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgUpload2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgUpload2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns the layout root; when attachToParent is true
    // it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_img_upload2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children among rootView's descendants in the order listed, so with several views
   * missing only the first, starting from albumBtn, is reported. rootView must be a LinearLayout
   * or the final cast fails.
   */
  @NonNull
  public static ActivityImgUpload2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.albumBtn;
      MaterialButton albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.pictureBtn;
      MaterialButton pictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureBtn == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The id looked up here is status_view, and it must be present under that name in the
      // inflated layout.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The toolbar id is read from a different R class than the imported one and is resolved
      // against rootView the same way as the rest.
      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView happens only here, after every lookup has succeeded.
      return new ActivityImgUpload2Binding((LinearLayout) rootView, albumBtn, etDescription,
          ivPhoto, pictureBtn, shadowView, statusView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
