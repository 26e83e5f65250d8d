/*
 * Binds the close image and three text views of the dialog_firmware_released_app_hint layout, with
 * its LinearLayout root, into final fields. The inflate overloads inflate the layout and delegate
 * to bind, and bind accepts any root that contains the required children. A missing child makes
 * bind throw before any instance is made.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogFirmwareReleasedAppHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageView, unlike the other children, which are TextViews.
   */
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView modelTV;

  @NonNull
  public final TextView versionTV;

  private DialogFirmwareReleasedAppHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIV, @NonNull TextView contentTV, @NonNull TextView modelTV,
      @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.contentTV = contentTV;
    this.modelTV = modelTV;
    this.versionTV = versionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareReleasedAppHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareReleasedAppHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation; adding to the parent
    // is a separate step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_firmware_released_app_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareReleasedAppHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is closeIV, contentTV, modelTV, versionTV, and the first absent one decides
    // the reported id. For example, with modelTV and versionTV both absent, the message names
    // R.id.modelTV.
    missingId: {
      id = R.id.closeIV;
      // The lookup's return type follows the declared variable, so a view with this id that is not
      // an ImageView fails with ClassCastException instead of returning null.
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.modelTV;
      TextView modelTV = ViewBindings.findChildViewById(rootView, id);
      if (modelTV == null) {
        break missingId;
      }

      id = R.id.versionTV;
      TextView versionTV = ViewBindings.findChildViewById(rootView, id);
      if (versionTV == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout.
      return new DialogFirmwareReleasedAppHintBinding((LinearLayout) rootView, closeIV, contentTV,
          modelTV, versionTV);
    }
    // The id left over from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
