/*
 * Binds the gateway task layout, a LinearLayout with a recycler list, back and title texts and a
 * status view, to typed final fields. inflate builds the tree and passes its root to bind, which
 * checks the four views in order. bind builds the binding only when all four are present and
 * otherwise throws, naming the first one missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * The private constructor is reached only from bind after all lookups succeed, so every field is
 * set once bind returns.
 */
public final class FragmentGatewayTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MyTextView tvBack;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private FragmentGatewayTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull MyTextView tvBack, @NonNull MyTextView tvTitle,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatewayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the return value is the layout's root and not the parent; attaching,
    // when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_gateway_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewayTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.rv_list;
      // Each lookup returns null when no view with the id is found; a view of the wrong class
      // instead throws ClassCastException at this assignment.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MyTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new FragmentGatewayTaskBinding((LinearLayout) rootView, rvList, tvBack, tvTitle,
          viewStatus);
    }
    // Example: if rv_list and tv_back are found but tv_title is not, id still holds the tv_title
    // id, and the message reports that resource name; view_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
