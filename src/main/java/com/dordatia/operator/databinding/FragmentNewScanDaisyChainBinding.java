/*
 * Holds typed references to the hint text, list, status view and toolbar of the
 * fragment_new_scan_daisy_chain layout, whose top view is a LinearLayout. Callers get a binding
 * from inflate, which hands the new tree to bind, or by calling bind directly; bind checks the
 * four views in order and throws a NullPointerException naming the first one it cannot find.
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
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentNewScanDaisyChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private FragmentNewScanDaisyChainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTV, @NonNull RecyclerView recyclerView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.hintTV = hintTV;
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
  public static FragmentNewScanDaisyChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are set and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewScanDaisyChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, the view is added
    // next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_scan_daisy_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewScanDaisyChainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run hintTV, recyclerView, status_view, toolbar; if hintTV is found but
      // recyclerView is not, the break leaves recyclerView's id in id.
      id = R.id.hintTV;
      TextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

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

      // Only reached when every lookup succeeded; the LinearLayout cast throws ClassCastException
      // if the top view differs.
      return new FragmentNewScanDaisyChainBinding((LinearLayout) rootView, hintTV, recyclerView,
          statusView, toolbar);
    }
    // Reached only through a break; the id is rendered as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
