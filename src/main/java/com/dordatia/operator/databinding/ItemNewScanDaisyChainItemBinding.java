/*
 * Resolves the item_new_scan_daisy_chain_item layout into a LinearLayout root holding a
 * RecyclerView and a title TextView. The inflate overloads inflate the layout detached, attach it
 * to the parent only on request, and then call bind. bind verifies both children in turn before
 * building the binding, so callers can use recyclerView and titleTV without null checks.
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

public final class ItemNewScanDaisyChainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List view inside the item; the binding only exposes it, and setting an adapter or layout
   * manager is up to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTV;

  private ItemNewScanDaisyChainItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewScanDaisyChainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, giving a standalone root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewScanDaisyChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the explicit addView below
    // handles it, and needs a non-null parent when used.
    View root = inflater.inflate(R.layout.item_new_scan_daisy_chain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewScanDaisyChainItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a LinearLayout causes
      // ClassCastException here.
      return new ItemNewScanDaisyChainItemBinding((LinearLayout) rootView, recyclerView, titleTV);
    }
    // Converts the id left over from the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
