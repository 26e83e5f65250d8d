/*
 * Binds gridview_item, a LinearLayout root holding a required ImageView and MyTextView. Both
 * inflate overloads end in bind, which finds the image first, then the text. It throws with the
 * resource name of the first one missing.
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
import com.dordatia.operator.ui.widget.MyTextView;

public final class GridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconModule;

  @NonNull
  public final MyTextView moduleTv;

  private GridviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconModule,
      @NonNull MyTextView moduleTv) {
    this.rootView = rootView;
    this.iconModule = iconModule;
    this.moduleTv = moduleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.icon_module;
      ImageView iconModule = ViewBindings.findChildViewById(rootView, id);
      if (iconModule == null) {
        break missingId;
      }

      id = R.id.module_tv;
      MyTextView moduleTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new GridviewItemBinding((LinearLayout) rootView, iconModule, moduleTv);
    }
    // If icon_module is found but module_tv is not, id is module_tv's id, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
