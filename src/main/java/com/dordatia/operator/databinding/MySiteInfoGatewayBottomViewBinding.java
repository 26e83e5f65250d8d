/*
 * Binds a small layout whose LinearLayout root wraps one required text view, lcdTV. inflate builds
 * the tree, and bind checks that the text view exists before wrapping both in an instance.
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

public final class MySiteInfoGatewayBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lcdTV;

  private MySiteInfoGatewayBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lcdTV) {
    this.rootView = rootView;
    this.lcdTV = lcdTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySiteInfoGatewayBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySiteInfoGatewayBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_site_info_gateway_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySiteInfoGatewayBottomViewBinding bind(@NonNull View rootView) {
    // Only one ID is tried, so when the block is left, id names lcdTV and the error below reports
    // it.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.lcdTV;
      TextView lcdTV = ViewBindings.findChildViewById(rootView, id);
      if (lcdTV == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new MySiteInfoGatewayBottomViewBinding((LinearLayout) rootView, lcdTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
