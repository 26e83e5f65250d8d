/*
 * Binds view_diagram_info, whose root is a RelativeLayout holding count, tag and unit text views.
 * inflate builds the tree and hands it to bind. bind finds the three children and keeps them with
 * the root in final fields. bind also accepts trees inflated elsewhere, if they match that shape.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewDiagramInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView countTv;

  @NonNull
  public final MyTextView tagTv;

  @NonNull
  public final MyTextView unitTv;

  private ViewDiagramInfoBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView countTv,
      @NonNull MyTextView tagTv, @NonNull MyTextView unitTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.tagTv = tagTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiagramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiagramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's own top view rather than parent. If attachToParent
    // is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_diagram_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiagramInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.count_tv;
      MyTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // tag_tv and unit_tv are the same ids that ViewChartStatisticsBinding uses. The search stays
      // within rootView's descendants, so the two layouts do not pick up each other's views.
      id = R.id.tag_tv;
      MyTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      MyTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ViewDiagramInfoBinding((RelativeLayout) rootView, countTv, tagTv, unitTv);
    }
    // Example: if count_tv is absent, it fails the first check and id holds R.id.count_tv, so the
    // message ends with package:id/count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
