/*
 * Binds the nine TextViews of item_my_site_info_two_view, a LinearLayout root, to public fields so
 * callers can set text without repeated lookups. Most fields come in pairs, such as pacTV with
 * pacUnitTV, plus a lone monthTV. inflate creates the tree and defers to bind. bind checks the
 * views one at a time in a fixed order and stops at the first one missing, so a binding only
 * exists when all nine were found.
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

public final class ItemMySiteInfoTwoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annualTV;

  @NonNull
  public final TextView annualUnitTV;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final TextView pacTV;

  @NonNull
  public final TextView pacUnitTV;

  @NonNull
  public final TextView todayTV;

  @NonNull
  public final TextView todayUnitTV;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final TextView totalUnitTV;

  /**
   * Parameters are positional and all are TextView, so swapping two in the call inside bind would
   * still compile but wire a field to the wrong view. Keep the argument order in step with the
   * field list.
   */
  private ItemMySiteInfoTwoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView annualTV,
      @NonNull TextView annualUnitTV, @NonNull TextView monthTV, @NonNull TextView pacTV,
      @NonNull TextView pacUnitTV, @NonNull TextView todayTV, @NonNull TextView todayUnitTV,
      @NonNull TextView totalTV, @NonNull TextView totalUnitTV) {
    this.rootView = rootView;
    this.annualTV = annualTV;
    this.annualUnitTV = annualUnitTV;
    this.monthTV = monthTV;
    this.pacTV = pacTV;
    this.pacUnitTV = pacUnitTV;
    this.todayTV = todayTV;
    this.todayUnitTV = todayUnitTV;
    this.totalTV = totalTV;
    this.totalUnitTV = totalUnitTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the item root rather than the parent, and bind
    // needs the item root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_my_site_info_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoTwoViewBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order. With both todayTV and totalTV missing, id is left at todayTV's
    // id after the break, so only that one is named and totalTV is never searched.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.annualTV;
      TextView annualTV = ViewBindings.findChildViewById(rootView, id);
      if (annualTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.annualUnitTV;
      TextView annualUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (annualUnitTV == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacTV;
      TextView pacTV = ViewBindings.findChildViewById(rootView, id);
      if (pacTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacUnitTV;
      TextView pacUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (pacUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayTV;
      TextView todayTV = ViewBindings.findChildViewById(rootView, id);
      if (todayTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayUnitTV;
      TextView todayUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (todayUnitTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalUnitTV;
      TextView totalUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitTV == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root is cast to LinearLayout, which throws if the layout's
      // top view is another type.
      return new ItemMySiteInfoTwoViewBinding((LinearLayout) rootView, annualTV, annualUnitTV,
          monthTV, pacTV, pacUnitTV, todayTV, todayUnitTV, totalTV, totalUnitTV);
    }
    // getResourceName yields the package-qualified name of the id, which gives a readable message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
