/*
 * Wraps the inflated blank-table layout, whose root is a ConstraintLayout holding one
 * RecyclerView, and gives typed access to both. Either inflate overload builds the view tree and
 * hands it to bind, which looks the list up by id and only then constructs the binding; bind can
 * also be called directly on a view that was inflated elsewhere.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentBlankTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView registerTableRv;

  private FragmentBlankTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView registerTableRv) {
    this.rootView = rootView;
    this.registerTableRv = registerTableRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout parameters;
    // attaching is done by addView just below, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_blank_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.registerTableRv;
      RecyclerView registerTableRv = ViewBindings.findChildViewById(rootView, id);
      if (registerTableRv == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown even though the list was found.
      return new FragmentBlankTableBinding((ConstraintLayout) rootView, registerTableRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
