/*
 * Binds the view_chart_statistics layout. inflate builds the tree and passes it to bind. bind
 * looks up the tag, unit and value text views under a LinearLayout root and keeps them in final
 * fields. bind can also be called directly on a tree inflated elsewhere, if it has that shape.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewChartStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tagTv;

  @NonNull
  public final MyTextView unitTv;

  @NonNull
  public final MyTextView valueTv;

  private ViewChartStatisticsBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tagTv,
      @NonNull MyTextView unitTv, @NonNull MyTextView valueTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
    this.unitTv = unitTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind casts. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_chart_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tag_tv;
      // A view with this id that is not a MyTextView fails here with ClassCastException instead of
      // yielding null.
      MyTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      MyTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      MyTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewChartStatisticsBinding((LinearLayout) rootView, tagTv, unitTv, valueTv);
    }
    // Example: if unit_tv is absent, tag_tv passes and id holds R.id.unit_tv, so the message ends
    // with its package:id/unit_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
