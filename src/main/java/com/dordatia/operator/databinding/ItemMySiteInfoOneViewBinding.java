/*
 * Binds the site info header item layout, a LinearLayout with address, launched and time text
 * views, to typed fields. inflate builds the views and calls bind. bind confirms that the three
 * children exist before it constructs the binding; if one is missing, it throws with that view's
 * resource name.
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

/**
 * This class provides access to the variable views listed in the {@code
 * item_my_site_info_one_view.xml} layout file.
 *
 * @noinspection unused
 */
public final class ItemMySiteInfoOneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView launchedTV;

  @NonNull
  public final TextView timeTV;

  /**
   * Private, so every binding comes from bind with three non-null views.
   */
  private ItemMySiteInfoOneViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTV, @NonNull TextView launchedTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.launchedTV = launchedTV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach; the flag below decides that.
    View root = inflater.inflate(R.layout.item_my_site_info_one_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoOneViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Order is addressTV, launchedTV, timeTV; the first null exits the block and leaves id
    // pointing at it.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.launchedTV;
      TextView launchedTV = ViewBindings.findChildViewById(rootView, id);
      if (launchedTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemMySiteInfoOneViewBinding((LinearLayout) rootView, addressTV, launchedTV,
          timeTV);
    }
    // Converts the failed ID to a name like package:id/launchedTV for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
