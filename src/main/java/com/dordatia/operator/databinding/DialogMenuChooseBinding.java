/*
 * Wraps the dialog_menu_choose layout in an object holding typed references to its two text views.
 * Both inflate overloads build the view tree and pass it to bind, which either returns the filled
 * holder or throws. Callers then read loadTv and newTv and hand getRoot() to the dialog.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogMenuChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadTv;

  @NonNull
  public final TextView newTv;

  private DialogMenuChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView loadTv,
      @NonNull TextView newTv) {
    this.rootView = rootView;
    this.loadTv = loadTv;
    this.newTv = newTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from its XML until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here, so bind receives the inflated root rather than the parent. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_menu_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.load_tv;
      TextView loadTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTv == null) {
        break missingId;
      }

      id = R.id.new_tv;
      TextView newTv = ViewBindings.findChildViewById(rootView, id);
      if (newTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogMenuChooseBinding((LinearLayout) rootView, loadTv, newTv);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // load_tv is found but new_tv is not, the message names new_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
