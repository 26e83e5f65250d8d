/*
 * Binds the bank-link setting list layout to typed references. inflate builds the view tree and
 * passes the root to bind, which finds a RecyclerView, a status view and a toolbar among the
 * root's descendants, and the private constructor stores them with the root LinearLayout. Either
 * all three references are set or bind throws, naming the first missing id.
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

public final class ActivityBankLinkSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityBankLinkSettingListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBankLinkSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are dropped until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankLinkSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the returned view is always the layout root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_bank_link_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankLinkSettingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookup order decides which id is reported: with both statusView and toolbar absent, the
    // message names status_view.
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

      // Reached only when all three lookups succeeded. The root is cast, not looked up, so its
      // type must be LinearLayout.
      return new ActivityBankLinkSettingListBinding((LinearLayout) rootView, recyclerView,
          statusView, toolbar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
