/*
 * Binds the view_bottom_sheet_dialog layout, a LinearLayout holding a RecyclerView and a topic
 * text. inflate creates the tree and hands its root to bind. bind finds both children by ID and
 * throws, naming the first missing one, if either is absent.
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
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set on this RecyclerView in this class; the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView rvBottomSheetDialog;

  @NonNull
  public final MyTextView tvTopic;

  private ViewBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBottomSheetDialog, @NonNull MyTextView tvTopic) {
    this.rootView = rootView;
    this.rvBottomSheetDialog = rvBottomSheetDialog;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing true for attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the missing view. For example,
    // with rv_bottom_sheet_dialog absent, tv_topic is never looked up.
    missingId: {
      id = R.id.rv_bottom_sheet_dialog;
      RecyclerView rvBottomSheetDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheetDialog == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      MyTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ViewBottomSheetDialogBinding((LinearLayout) rootView, rvBottomSheetDialog,
          tvTopic);
    }
    // This resolves the failed ID to its full resource name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
