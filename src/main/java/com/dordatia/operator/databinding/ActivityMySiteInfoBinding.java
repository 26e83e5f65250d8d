/*
 * Binds the activity_my_site_info layout, whose root is a RelativeLayout, to fields for a back
 * TextView, a refresh ImageView, a shadow view, a StatusViewKitkat, a nested RelativeLayout and a
 * title TextView. inflate produces the tree without attaching it unless asked, then bind resolves
 * the six children by id one after another. Either a fully populated binding comes back or a
 * NullPointerException reports the first id that had no matching view, so callers never see a
 * partly filled binding.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Reached only from bind once all six views exist, which keeps every public field non-null for
   * the life of the object.
   */
  private ActivityMySiteInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView backTV,
      @NonNull ImageView refreshIV, @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.refreshIV = refreshIV;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no container layout
    // params until added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the returned view; when attachToParent is true
    // it is added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.activity_my_site_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySiteInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      // findChildViewById returns null rather than throwing when no child has the id, which is
      // what lets each step test for null and break out.
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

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

      id = R.id.titleRL;
      // titleRL is looked up as a RelativeLayout, so a view with this id of another class fails
      // here with ClassCastException rather than reaching the null check.
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new ActivityMySiteInfoBinding((RelativeLayout) rootView, backTV, refreshIV, shadowView,
          statusView, titleRL, titleTV);
    }
    // The resource name replaces the raw number so the error says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
