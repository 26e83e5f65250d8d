/*
 * Gives typed access to the views of a dialog layout that has a title, a list and cancel and
 * confirm texts. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * the four children by ID in a fixed order and gives them to the private constructor. If any
 * lookup finds nothing, bind throws a NullPointerException that names the missing ID's resource,
 * so no binding is ever built with a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogNewMySiteInfoExpertSelectCommandBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout; getRoot hands back this same
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView titleTV;

  private DialogNewMySiteInfoExpertSelectCommandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTV, @NonNull RecyclerView recyclerView, @NonNull TextView sureTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.recyclerView = recyclerView;
    this.sureTV = sureTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewMySiteInfoExpertSelectCommandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMySiteInfoExpertSelectCommandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested. The
    // inflater then returns the layout's own root rather than parent, and parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_new_my_site_info_expert_select_command, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException here, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMySiteInfoExpertSelectCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed, and
    // the message below names that exact view.
    missingId: {
      // All four IDs here come from an R class in a different package than the layout's R. bind
      // succeeds only if those values match the IDs inside
      // dialog_new_my_site_info_expert_select_command.
      id = com.zeninfor.operator.YaskawaPro.R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated layout's root is not a LinearLayout.
      return new DialogNewMySiteInfoExpertSelectCommandBinding((LinearLayout) rootView, cancelTV,
          recyclerView, sureTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
