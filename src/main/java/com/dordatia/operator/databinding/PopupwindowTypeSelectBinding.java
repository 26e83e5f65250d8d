/*
 * Binds popupwindow_type_select, whose root is a ScrollView holding a LinearLayout, into an object
 * with root_layout as a field and the root exposed twice. inflate builds the tree and passes it to
 * bind, which only needs to find root_layout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class PopupwindowTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Refers to the same ScrollView object that getRoot returns.
   */
  @NonNull
  public final ScrollView scollview;

  private PopupwindowTypeSelectBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rootLayout, @NonNull ScrollView scollview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.scollview = scollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. Attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // scollview is the root itself, so it needs no ID lookup and can never be the view that
      // fails.
      ScrollView scollview = (ScrollView) rootView;

      return new PopupwindowTypeSelectBinding((ScrollView) rootView, rootLayout, scollview);
    }
    // Only root_layout is looked up, so this message always names root_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
