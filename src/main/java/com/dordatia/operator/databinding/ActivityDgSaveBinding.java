/*
 * Binds the views of the activity_dg_save layout into one object whose public fields give typed
 * access to a text view, a button, a recycler list and a title bar. Both inflate methods end in
 * bind, and bind can also be given a root that is already inflated. Bind looks up each view by ID
 * in a fixed order and either returns a fully populated binding or throws, so no field is left
 * null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityDgSaveBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind fills it by casting the root it is
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ftTv;

  @NonNull
  public final MaterialButton gotItBtn;

  @NonNull
  public final RecyclerView statusRv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDgSaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ftTv,
      @NonNull MaterialButton gotItBtn, @NonNull RecyclerView statusRv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ftTv = ftTv;
    this.gotItBtn = gotItBtn;
    this.statusRv = statusRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment in this method's hands while
    // the inflater can still use the parent's layout params; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dg_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block ends either in the return or in a break on the first missing view, leaving
    // id holding that view's ID for the error below; if both gotItBtn and titleBar are absent,
    // only gotItBtn is reported.
    missingId: {
      id = R.id.ftTv;
      TextView ftTv = ViewBindings.findChildViewById(rootView, id);
      if (ftTv == null) {
        break missingId;
      }

      id = R.id.gotItBtn;
      MaterialButton gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.statusRv;
      RecyclerView statusRv = ViewBindings.findChildViewById(rootView, id);
      if (statusRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityDgSaveBinding((ConstraintLayout) rootView, ftTv, gotItBtn, statusRv,
          titleBar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so a
    // missing statusRv gives a message ending in ":id/statusRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
