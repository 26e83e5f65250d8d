/*
 * Inflates the activity_dg_lora_test layout and binds its connection status bar, list, test-all
 * button and title bar to final fields. inflate delegates to bind. bind resolves the four views in
 * order and either returns a fully populated binding or throws an exception naming the first
 * missing ID.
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

public final class ActivityDgLoraTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so the layout must use one
   * as its top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton testAllBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDgLoraTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton testAllBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.recyclerView = recyclerView;
    this.testAllBtn = testAllBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgLoraTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgLoraTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by hand
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dg_lora_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgLoraTestBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so leaving this block early keeps the ID of the view that
    // could not be found.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.testAllBtn;
      MaterialButton testAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (testAllBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached after all four views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityDgLoraTestBinding((ConstraintLayout) rootView, connectStatusLayout,
          recyclerView, testAllBtn, titleBar);
    }
    // Converts the stored ID to its resource name, such as one ending in id/testAllBtn, and
    // reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
