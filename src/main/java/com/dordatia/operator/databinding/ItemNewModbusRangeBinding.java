/*
 * Gives typed access to the views of the item_new_modbus_range layout, so callers can skip their
 * own id lookups. Both inflate methods end in bind, and a caller that already has an inflated root
 * can call bind directly. bind looks up six child views by id in a fixed order and builds an
 * instance only when every lookup succeeds. Otherwise it throws, naming the first id that was not
 * found. The root view must be a LinearLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemNewModbusRangeBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot; each public field below is a descendant found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMoudbusTV;

  @NonNull
  public final ImageView deleteTV;

  @NonNull
  public final LinearLayout itemLL;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final ImageView settingTV;

  private ItemNewModbusRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addMoudbusTV, @NonNull ImageView deleteTV, @NonNull LinearLayout itemLL,
      @NonNull TextView nameTV, @NonNull TextView noTV, @NonNull ImageView settingTV) {
    this.rootView = rootView;
    this.addMoudbusTV = addMoudbusTV;
    this.deleteTV = deleteTV;
    this.itemLL = itemLL;
    this.nameTV = nameTV;
    this.noTV = noTV;
    this.settingTV = settingTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemNewModbusRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewModbusRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params, and the
    // separate addView call does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_new_modbus_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigning id before each lookup means that when a lookup returns null and the labelled block
   * is left, id still holds the id that failed.
   */
  @NonNull
  public static ItemNewModbusRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addMoudbusTV;
      TextView addMoudbusTV = ViewBindings.findChildViewById(rootView, id);
      if (addMoudbusTV == null) {
        break missingId;
      }

      id = R.id.deleteTV;
      ImageView deleteTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.itemLL;
      LinearLayout itemLL = ViewBindings.findChildViewById(rootView, id);
      if (itemLL == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.settingTV;
      ImageView settingTV = ViewBindings.findChildViewById(rootView, id);
      if (settingTV == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemNewModbusRangeBinding((LinearLayout) rootView, addMoudbusTV, deleteTV, itemLL,
          nameTV, noTV, settingTV);
    }
    // getResourceName turns the numeric id into a readable resource name, so a missing noTV is
    // reported by its "package:id/noTV" style name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
