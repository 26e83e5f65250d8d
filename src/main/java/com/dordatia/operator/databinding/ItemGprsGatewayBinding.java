/*
 * Holds typed references to the four text views of the item_gprs_gateway layout, which sit under a
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind. bind finds
 * each child by id in a fixed order and builds the instance only when all are present; otherwise
 * it throws, naming the first missing id. The private constructor sets the fields once, so a
 * binding always refers to a single view tree.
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

public final class ItemGprsGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTV;

  @NonNull
  public final TextView modbusTV;

  @NonNull
  public final TextView runningTV;

  @NonNull
  public final TextView todayTV;

  private ItemGprsGatewayBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTV,
      @NonNull TextView modbusTV, @NonNull TextView runningTV, @NonNull TextView todayTV) {
    this.rootView = rootView;
    this.currentTV = currentTV;
    this.modbusTV = modbusTV;
    this.runningTV = runningTV;
    this.todayTV = todayTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGprsGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGprsGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the parent can still supply layout
    // params while the call returns the item root itself, which bind needs, rather than the
    // parent. The item is then attached by addView only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_gprs_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGprsGatewayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and leaves id on the view that was not found. For
    // example, if runningTV is absent, the error names runningTV and the two views already found
    // are dropped.
    missingId: {
      id = R.id.currentTV;
      TextView currentTV = ViewBindings.findChildViewById(rootView, id);
      if (currentTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modbusTV;
      TextView modbusTV = ViewBindings.findChildViewById(rootView, id);
      if (modbusTV == null) {
        break missingId;
      }

      id = R.id.runningTV;
      TextView runningTV = ViewBindings.findChildViewById(rootView, id);
      if (runningTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayTV;
      TextView todayTV = ViewBindings.findChildViewById(rootView, id);
      if (todayTV == null) {
        break missingId;
      }

      return new ItemGprsGatewayBinding((LinearLayout) rootView, currentTV, modbusTV, runningTV,
          todayTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
