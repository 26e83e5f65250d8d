/*
 * Binds the fragment_table layout, whose root is itself the RecyclerView, so bind needs no child
 * lookups and has no missing-id error path.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class FragmentTableBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both come from casts of the one view passed to bind.
   */
  @NonNull
  public final RecyclerView tableRv;

  private FragmentTableBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tableRv) {
    this.rootView = rootView;
    this.tableRv = tableRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with parent.addView.
    View root = inflater.inflate(R.layout.fragment_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time; the parameter name becomes
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView tableRv = (RecyclerView) rootView;

    return new FragmentTableBinding((RecyclerView) rootView, tableRv);
  }
}
