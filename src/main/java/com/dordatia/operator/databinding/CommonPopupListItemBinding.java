/*
 * Wraps the common_popup_list_item layout in a binding that holds a LinearLayout root and one
 * required TextView. Callers reach bind either directly, with a view they already hold, or through
 * inflate, which inflates the layout and then binds it. A binding is built only once its single
 * lookup succeeds.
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

public final class CommonPopupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommonListpopTitle;

  private CommonPopupListItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView tvCommonListpopTitle) {
    this.rootView = rootView;
    this.tvCommonListpopTitle = tvCommonListpopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_common_listpop_title;
      // findChildViewById returns null when no view under rootView carries this ID. The break then
      // skips the return and reaches the error path with id still set to the ID that failed.
      TextView tvCommonListpopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonListpopTitle == null) {
        break missingId;
      }

      return new CommonPopupListItemBinding((LinearLayout) rootView, tvCommonListpopTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception
    // message names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
