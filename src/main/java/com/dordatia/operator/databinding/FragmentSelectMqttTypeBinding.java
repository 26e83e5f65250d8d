/*
 * Binds the fragment_select_mqtt_type layout: two RelativeLayout rows, a title and a value text, a
 * server icon, a status view and a custom toolbar. inflate creates the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and stops at the first one it cannot find.
 * A binding is returned only when all seven children exist under a LinearLayout root, so its
 * public fields can be used without null checks.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentSelectMqttTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editSecondaryRL;

  @NonNull
  public final RelativeLayout primaryRL;

  @NonNull
  public final TextView primaryTitleTV;

  @NonNull
  public final TextView primaryValueTV;

  @NonNull
  public final ImageView serverIV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private FragmentSelectMqttTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editSecondaryRL, @NonNull RelativeLayout primaryRL,
      @NonNull TextView primaryTitleTV, @NonNull TextView primaryValueTV,
      @NonNull ImageView serverIV, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.editSecondaryRL = editSecondaryRL;
    this.primaryRL = primaryRL;
    this.primaryTitleTV = primaryTitleTV;
    this.primaryValueTV = primaryValueTV;
    this.serverIV = serverIV;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMqttTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMqttTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent for layout params. The explicit addView
    // below then attaches when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_select_mqtt_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMqttTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives a single failure exit. Every null result jumps past the return to
    // the code that names the id last stored in id.
    missingId: {
      id = R.id.editSecondaryRL;
      RelativeLayout editSecondaryRL = ViewBindings.findChildViewById(rootView, id);
      if (editSecondaryRL == null) {
        break missingId;
      }

      id = R.id.primaryRL;
      RelativeLayout primaryRL = ViewBindings.findChildViewById(rootView, id);
      if (primaryRL == null) {
        break missingId;
      }

      id = R.id.primaryTitleTV;
      TextView primaryTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitleTV == null) {
        break missingId;
      }

      id = R.id.primaryValueTV;
      TextView primaryValueTV = ViewBindings.findChildViewById(rootView, id);
      if (primaryValueTV == null) {
        break missingId;
      }

      id = R.id.serverIV;
      ImageView serverIV = ViewBindings.findChildViewById(rootView, id);
      if (serverIV == null) {
        break missingId;
      }

      // The view found under status_view must be a StatusViewKitkat. A view of another type there
      // would fail the assignment with ClassCastException, not take the missing-view path.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, after all children are confirmed present.
      return new FragmentSelectMqttTypeBinding((LinearLayout) rootView, editSecondaryRL, primaryRL,
          primaryTitleTV, primaryValueTV, serverIV, statusView, toolbar);
    }
    // The message carries the resource name of the first child found missing, e.g. if
    // editSecondaryRL resolves but primaryRL does not, primaryRL's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
