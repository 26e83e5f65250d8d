/*
 * Binds inv_full_chart_attr_choose_dialog_layout, a LinearLayout root holding two RecyclerViews
 * for available and selected attributes, plus cancel, ok and title MyTextViews. All are required.
 * bind resolves them in the order available list, cancel, ok, selected list, title. It returns a
 * binding only when all five are present, and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class InvFullChartAttrChooseDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is never null once bind succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView availableAttrListView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final MyTextView okTv;

  @NonNull
  public final RecyclerView selectedAttrListView;

  @NonNull
  public final MyTextView titleTv;

  private InvFullChartAttrChooseDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView availableAttrListView, @NonNull MyTextView cancelTv,
      @NonNull MyTextView okTv, @NonNull RecyclerView selectedAttrListView,
      @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.availableAttrListView = availableAttrListView;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.selectedAttrListView = selectedAttrListView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvFullChartAttrChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvFullChartAttrChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params without attaching. The explicit addView below
    // then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inv_full_chart_attr_choose_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvFullChartAttrChooseDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.available_attr_list_view;
      // Each lookup searches every level beneath rootView, so the lists may be nested at any
      // depth, but the root itself is never matched.
      RecyclerView availableAttrListView = ViewBindings.findChildViewById(rootView, id);
      if (availableAttrListView == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.selected_attr_list_view;
      RecyclerView selectedAttrListView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAttrListView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all five
      // children were found.
      return new InvFullChartAttrChooseDialogLayoutBinding((LinearLayout) rootView,
          availableAttrListView, cancelTv, okTv, selectedAttrListView, titleTv);
    }
    // For example, if the first three views resolve but selected_attr_list_view does not, id holds
    // that list's id, and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
