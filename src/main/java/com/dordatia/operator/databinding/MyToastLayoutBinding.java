/*
 * Binds the my_toast_layout tree, a CardView root holding a text view and an image, into an object
 * with those two children as fields. inflate creates the tree and delegates to bind, which looks
 * up both children and throws if either is absent.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class MyToastLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final AppCompatImageView tipsImage;

  private MyToastLayoutBinding(@NonNull CardView rootView, @NonNull TextView tipsContent,
      @NonNull AppCompatImageView tipsImage) {
    this.rootView = rootView;
    this.tipsContent = tipsContent;
    this.tipsImage = tipsImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tipsContent is checked before tipsImage. If both are absent, the message names tipsContent
    // because the first null breaks out.
    missingId: {
      id = R.id.tipsContent;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      AppCompatImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      // Casts the root to CardView; a different root type throws ClassCastException.
      return new MyToastLayoutBinding((CardView) rootView, tipsContent, tipsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
