/*
 * Wraps the activity_my_site_google_map layout, a LinearLayout root holding an address EditText,
 * three TextViews, a plain shadow view, a StatusViewKitkat and a MyToolBar, in one object with a
 * final field per view. inflate creates the tree and passes it to bind, which searches for the
 * seven children in a fixed order. On success the root and children are stored together; on the
 * first failed lookup nothing is built and a NullPointerException names the absent id. All views
 * stay owned by the tree; the binding only keeps references to them.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteGoogleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEditView;

  @NonNull
  public final TextView gotoGpsTV;

  @NonNull
  public final TextView pinMyLocationTV;

  @NonNull
  public final TextView resetTV;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Only bind calls this, after all seven lookups returned non-null views, so each field is set
   * exactly once and never null.
   */
  private ActivityMySiteGoogleMapBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEditView, @NonNull TextView gotoGpsTV,
      @NonNull TextView pinMyLocationTV, @NonNull TextView resetTV, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.addressEditView = addressEditView;
    this.gotoGpsTV = gotoGpsTV;
    this.pinMyLocationTV = pinMyLocationTV;
    this.resetTV = resetTV;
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
  public static ActivityMySiteGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySiteGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing false keeps the returned view the
    // layout root, which bind and the cast further down depend on. When attachToParent is true the
    // root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_site_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySiteGoogleMapBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order. If address_edit_view and gotoGpsTV are found but
      // pinMyLocationTV is not, id still holds pinMyLocationTV's id when the block is left, and
      // resetTV and the later views are never searched.
      id = R.id.address_edit_view;
      EditText addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.gotoGpsTV;
      TextView gotoGpsTV = ViewBindings.findChildViewById(rootView, id);
      if (gotoGpsTV == null) {
        break missingId;
      }

      id = R.id.pinMyLocationTV;
      TextView pinMyLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (pinMyLocationTV == null) {
        break missingId;
      }

      id = R.id.resetTV;
      TextView resetTV = ViewBindings.findChildViewById(rootView, id);
      if (resetTV == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      // shadowView is typed only as View, so any view carrying this id passes the check whatever
      // its class.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException even though
      // every child was found.
      return new ActivityMySiteGoogleMapBinding((LinearLayout) rootView, addressEditView, gotoGpsTV,
          pinMyLocationTV, resetTV, shadowView, statusView, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for an id
    // unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
