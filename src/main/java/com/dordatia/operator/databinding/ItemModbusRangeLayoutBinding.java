/*
 * Gives typed handles to two ImageViews and two text views in the item_modbus_range_layout layout
 * under a ConstraintLayout root. Both inflate methods end in bind, which searches deleteIv,
 * idRangeTv, nameTv and settingIv in that order, stops at the first one absent and throws with its
 * resource name; a returned object has all four set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemModbusRangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  /**
   * idRangeTv is declared as TextView while nameTv is AppCompatTextView; each lookup's result is
   * cast to its declared type, so the layout's views must match or a ClassCastException occurs.
   */
  @NonNull
  public final TextView idRangeTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ImageView settingIv;

  private ItemModbusRangeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIv, @NonNull TextView idRangeTv, @NonNull AppCompatTextView nameTv,
      @NonNull ImageView settingIv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.idRangeTv = idRangeTv;
    this.nameTv = nameTv;
    this.settingIv = settingIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModbusRangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModbusRangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since false is passed; attachToParent true adds the root
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_modbus_range_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModbusRangeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // For example, with deleteIv present and idRangeTv absent, the break leaves id at idRangeTv,
    // the message names it, and nameTv and settingIv are never searched.
    missingId: {
      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.idRangeTv;
      TextView idRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (idRangeTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.settingIv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemModbusRangeLayoutBinding((ConstraintLayout) rootView, deleteIv, idRangeTv,
          nameTv, settingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
