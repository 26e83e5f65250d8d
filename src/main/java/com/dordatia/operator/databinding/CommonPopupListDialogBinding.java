/*
 * Wraps the common_popup_list_dialog layout in a binding object that holds its LinearLayout root
 * and one required ListView. Both inflate overloads end in bind, and bind is the only path that
 * calls the private constructor, so every instance has already had its ListView found under the
 * root.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class CommonPopupListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPop;

  private CommonPopupListDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPop) {
    this.rootView = rootView;
    this.lvPop = lvPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching. Attaching happens only through addView when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.common_popup_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupListDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_pop;
      ListView lvPop = ViewBindings.findChildViewById(rootView, id);
      if (lvPop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CommonPopupListDialogBinding((LinearLayout) rootView, lvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
