/*
 * Wraps the bank_history_fragment layout in typed fields. The inflate overloads build the view
 * tree and hand its root to bind, which looks up the one required child, the list, and stores it
 * with the root in a holder whose fields never change. The pull-to-refresh container is also the
 * root, so getRoot and bankHistoryRefresh return the same object.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class BankHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView bankHistoryRecyclerView;

  /**
   * Same SwipeRefreshLayout instance as rootView; bind fills it by casting the root, not by
   * looking up an id.
   */
  @NonNull
  public final SwipeRefreshLayout bankHistoryRefresh;

  private BankHistoryFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView bankHistoryRecyclerView,
      @NonNull SwipeRefreshLayout bankHistoryRefresh) {
    this.rootView = rootView;
    this.bankHistoryRecyclerView = bankHistoryRecyclerView;
    this.bankHistoryRefresh = bankHistoryRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, and attachToParent true with a null parent fails there at addView.
    View root = inflater.inflate(R.layout.bank_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankHistoryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bank_history_recycler_view;
      RecyclerView bankHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankHistoryRecyclerView == null) {
        break missingId;
      }

      // If the layout's root is not a SwipeRefreshLayout, this cast throws ClassCastException,
      // after the list lookup has already succeeded.
      SwipeRefreshLayout bankHistoryRefresh = (SwipeRefreshLayout) rootView;

      return new BankHistoryFragmentBinding((SwipeRefreshLayout) rootView, bankHistoryRecyclerView,
          bankHistoryRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
