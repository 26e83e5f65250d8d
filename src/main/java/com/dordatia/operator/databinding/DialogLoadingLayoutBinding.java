/*
 * Binds the single image view of the dialog_loading_layout layout together with its LinearLayout
 * root. The inflate overloads inflate the layout and pass the root to bind, and bind throws if the
 * image view is absent.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingBg;

  private DialogLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingBg) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and a true attachToParent adds the root afterwards,
    // so the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.loadingBg;
      // The view with this id must be an ImageView, or the lookup's cast throws
      // ClassCastException.
      ImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout.
      return new DialogLoadingLayoutBinding((LinearLayout) rootView, loadingBg);
    }
    // Reached only when loadingBg was not found, so id is always R.id.loadingBg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
