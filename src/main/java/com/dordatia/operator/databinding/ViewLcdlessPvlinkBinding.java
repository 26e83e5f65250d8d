/*
 * Binds the view_lcdless_pvlink layout, whose root is a ScrollView holding a line text, a
 * RecyclerView with a RelativeLayout container, a MyExcelView table and a title LinearLayout.
 * inflate creates the tree and passes its root to bind. bind finds the five children by id and
 * either returns a binding with all fields set or throws.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyExcelView;

public final class ViewLcdlessPvlinkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lineTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewRL;

  @NonNull
  public final MyExcelView table1;

  @NonNull
  public final LinearLayout titleLL;

  private ViewLcdlessPvlinkBinding(@NonNull ScrollView rootView, @NonNull TextView lineTV,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout recyclerViewRL,
      @NonNull MyExcelView table1, @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.lineTV = lineTV;
    this.recyclerView = recyclerView;
    this.recyclerViewRL = recyclerViewRL;
    this.table1 = table1;
    this.titleLL = titleLL;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can use ScrollView methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLcdlessPvlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLcdlessPvlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's ScrollView rather than the parent;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_lcdless_pvlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLcdlessPvlinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order lineTV, recyclerView, recyclerViewRL, table1, titleLL and stop at
    // the first null. A layout missing both recyclerView and titleLL therefore reports
    // recyclerView.
    missingId: {
      id = R.id.lineTV;
      TextView lineTV = ViewBindings.findChildViewById(rootView, id);
      if (lineTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRL;
      RelativeLayout recyclerViewRL = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.table1;
      MyExcelView table1 = ViewBindings.findChildViewById(rootView, id);
      if (table1 == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = ViewBindings.findChildViewById(rootView, id);
      if (titleLL == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the top element is another type, even
      // after all five children were found.
      return new ViewLcdlessPvlinkBinding((ScrollView) rootView, lineTV, recyclerView,
          recyclerViewRL, table1, titleLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
