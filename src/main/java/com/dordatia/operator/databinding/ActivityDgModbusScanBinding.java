/*
 * Inflates the activity_dg_modbus_scan layout and binds its connection status bar, list, scan-all
 * button and title bar to final fields. inflate always ends in bind. bind looks the four views up
 * in order and either returns a complete binding or throws an exception naming the first ID it
 * could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityDgModbusScanBinding implements ViewBinding {
  /**
   * Handed out by getRoot; since bind casts the root to ConstraintLayout, the layout's top element
   * has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton scanAllBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDgModbusScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton scanAllBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.recyclerView = recyclerView;
    this.scanAllBtn = scanAllBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgModbusScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgModbusScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done manually below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dg_modbus_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgModbusScanBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out keeps the ID of the first missing view
    // for the error below.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanAllBtn;
      MaterialButton scanAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanAllBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached once all four views are non-null; a non-ConstraintLayout root fails this
      // cast.
      return new ActivityDgModbusScanBinding((ConstraintLayout) rootView, connectStatusLayout,
          recyclerView, scanAllBtn, titleBar);
    }
    // Resolves the ID to its resource name, for example one ending in id/scanAllBtn, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
