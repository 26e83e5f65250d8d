/*
 * Gives typed access to a layout whose ConstraintLayout root holds three AppCompatTextViews. Views
 * are created by inflate, which passes the root to bind; bind finds the three children by ID and
 * wraps them, or throws NullPointerException naming the first one it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemFgActivateInvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView pvCurrentTv;

  @NonNull
  public final AppCompatTextView pvVoltageTv;

  private ItemFgActivateInvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView pvCurrentTv,
      @NonNull AppCompatTextView pvVoltageTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.pvCurrentTv = pvCurrentTv;
    this.pvVoltageTv = pvVoltageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFgActivateInvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout attributes on the root that depend on a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFgActivateInvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually keeps bind working on the inflated root; with attachToParent true, a null
    // parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_fg_activate_inv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFgActivateInvBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    // Lookups run nameTv, pvCurrentTv, pvVoltageTv; if nameTv is found but pvCurrentTv is not, id
    // still holds R.id.pvCurrentTv when the block is left, and that name is reported.
    missingId: {
      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pvCurrentTv;
      AppCompatTextView pvCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (pvCurrentTv == null) {
        break missingId;
      }

      id = R.id.pvVoltageTv;
      AppCompatTextView pvVoltageTv = ViewBindings.findChildViewById(rootView, id);
      if (pvVoltageTv == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ItemFgActivateInvBinding((ConstraintLayout) rootView, nameTv, pvCurrentTv,
          pvVoltageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
