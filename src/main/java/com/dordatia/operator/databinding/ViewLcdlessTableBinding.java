/*
 * Binds the view_lcdless_table layout: a ScrollView root holding two MyExcelView tables. inflate
 * creates the tree and delegates to bind, which stores the root and both tables in final fields,
 * or throws if either table id is absent.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyExcelView;

public final class ViewLcdlessTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyExcelView bottomTable;

  @NonNull
  public final MyExcelView topTable;

  private ViewLcdlessTableBinding(@NonNull ScrollView rootView, @NonNull MyExcelView bottomTable,
      @NonNull MyExcelView topTable) {
    this.rootView = rootView;
    this.bottomTable = bottomTable;
    this.topTable = topTable;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLcdlessTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLcdlessTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.view_lcdless_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLcdlessTableBinding bind(@NonNull View rootView) {
    int id;
    // bottomTable is looked up before topTable, so a layout lacking both reports bottomTable in
    // the message.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.bottomTable;
      MyExcelView bottomTable = ViewBindings.findChildViewById(rootView, id);
      if (bottomTable == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.topTable;
      MyExcelView topTable = ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top element is not a ScrollView.
      return new ViewLcdlessTableBinding((ScrollView) rootView, bottomTable, topTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
