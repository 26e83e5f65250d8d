/*
 * Binds the activity_gateway_list layout to typed fields: three CheckBoxes, four LinearLayouts, a
 * RelativeLayout, a StatusViewKitkat and the ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind looks up each child by id in declaration order and constructs the
 * binding only when every one is found. The root is exposed twice, through getRoot and through
 * flContainer.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityGatewayListBinding implements ViewBinding {
  /**
   * Same object as flContainer, because bind passes the one cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPlace;

  @NonNull
  public final CheckBox cbTime;

  @NonNull
  public final CheckBox cbType;

  /**
   * Not a child found by id but the root itself, so changes made through flContainer affect the
   * top of the whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final LinearLayout llPlaceTab;

  @NonNull
  public final LinearLayout llStayVisitSelsect;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private ActivityGatewayListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPlace,
      @NonNull CheckBox cbTime, @NonNull CheckBox cbType, @NonNull ConstraintLayout flContainer,
      @NonNull LinearLayout llPlaceTab, @NonNull LinearLayout llStayVisitSelsect,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llType, @NonNull RelativeLayout rlRoot,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.cbPlace = cbPlace;
    this.cbTime = cbTime;
    this.cbType = cbType;
    this.flContainer = flContainer;
    this.llPlaceTab = llPlaceTab;
    this.llStayVisitSelsect = llStayVisitSelsect;
    this.llTime = llTime;
    this.llType = llType;
    this.rlRoot = rlRoot;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root already cast to ConstraintLayout in bind.
    return rootView;
  }

  @NonNull
  public static ActivityGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; attaching happens below, so the value handed
    // to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_gateway_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Breaking out of this labeled block bypasses the return and leads to the exception after the
    // block.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cb_place;
      CheckBox cbPlace = ViewBindings.findChildViewById(rootView, id);
      if (cbPlace == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cb_time;
      CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
      if (cbTime == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cb_type;
      CheckBox cbType = ViewBindings.findChildViewById(rootView, id);
      if (cbType == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root of another type throws
      // ClassCastException only once those checks have passed.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_place_tab;
      LinearLayout llPlaceTab = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceTab == null) {
        break missingId;
      }

      // This id and a few others come from com.dordatia.operator.R, the rest from
      // com.zeninfor.operator.YaskawaPro.R. Each must match an id in the inflated layout.
      id = R.id.ll_stay_visit_selsect;
      LinearLayout llStayVisitSelsect = ViewBindings.findChildViewById(rootView, id);
      if (llStayVisitSelsect == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeed; the root is cast again and passed as both
      // rootView and flContainer.
      return new ActivityGatewayListBinding((ConstraintLayout) rootView, cbPlace, cbTime, cbType,
          flContainer, llPlaceTab, llStayVisitSelsect, llTime, llType, rlRoot, viewStatus);
    }
    // Example: if rl_root is absent, its lookup returns null, id still holds that value, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
