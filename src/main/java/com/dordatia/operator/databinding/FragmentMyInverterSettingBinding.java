/*
 * Binds the inverter setting screen: a LinearLayout root containing an empty-state layout, a
 * custom text view, a permission text view and a RecyclerView. Inflation goes through bind, which
 * fetches the four children in order and returns a binding only if all exist. Otherwise it throws
 * with the first missing id's name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class FragmentMyInverterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds both this and recyclerView but sets no visibility on either. Showing one or
   * the other is left to the caller.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MyTextView eventStatusIconTv;

  @NonNull
  public final TextView permissionTV;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyInverterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull MyTextView eventStatusIconTv,
      @NonNull TextView permissionTV, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventStatusIconTv = eventStatusIconTv;
    this.permissionTV = permissionTV;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInverterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInverterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, so bind always sees
    // this layout's top element.
    View root = inflater.inflate(R.layout.fragment_my_inverter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInverterSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Example: if permissionTV is absent, emptyView and eventStatusIconTv are found and the third
    // lookup returns null. id then holds the permissionTV id, and recyclerView is never searched.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_status_icon_tv;
      MyTextView eventStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusIconTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.permissionTV;
      TextView permissionTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout is made only after all four children are found, so a root of
      // another type gives ClassCastException, not the missing-view message.
      return new FragmentMyInverterSettingBinding((LinearLayout) rootView, emptyView,
          eventStatusIconTv, permissionTV, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
