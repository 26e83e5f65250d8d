/*
 * Binds the bank-link setting detail list layout. inflate builds the view tree from the layout and
 * hands the root to bind, which finds a RecyclerView, a status view and a toolbar under the root
 * LinearLayout, and the private constructor stores them. bind either returns all three references
 * or throws an exception naming the first id that could not be found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityBankLinkSettingDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityBankLinkSettingDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankLinkSettingDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankLinkSettingDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so the binding always wraps
    // the layout root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bank_link_setting_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankLinkSettingDetailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in the order recyclerView, statusView, toolbar, so when several views are missing
    // the exception names the earliest of them.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root itself is not looked up. It must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityBankLinkSettingDetailListBinding((LinearLayout) rootView, recyclerView,
          statusView, toolbar);
    }
    // Turns the numeric id into its resource name so the message names the layout id instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
