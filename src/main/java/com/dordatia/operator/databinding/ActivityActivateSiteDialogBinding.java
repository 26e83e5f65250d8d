/*
 * Binds the activate-site dialog layout to typed fields. inflate builds the view tree and hands it
 * to bind. bind looks up the shadow, status and toolbar views by id and wraps them with the root.
 * If any view is absent, bind throws NullPointerException naming the first missing id, so a layout
 * change that drops a view fails at binding time rather than on later use.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityActivateSiteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private ActivityActivateSiteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateSiteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateSiteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. Attaching happens separately, so bind receives the
    // inflated layout root and not the parent. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_activate_site_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateSiteDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so leaving the block reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new ActivityActivateSiteDialogBinding((LinearLayout) rootView, shadowView,
          statusView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
