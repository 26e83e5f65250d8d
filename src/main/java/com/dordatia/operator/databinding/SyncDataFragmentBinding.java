/*
 * Wraps the sync_data_fragment layout and gives typed access to its views. Callers either use
 * inflate, which builds the view tree and passes its root to bind, or call bind on a tree they
 * already have. bind finds the back image, progress bar, progress text and tips text by ID, and it
 * stops at the first one that is missing. syncData is the root itself, so no lookup is made for
 * it. Every field is final, so the binding always refers to the same views.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class SyncDataFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTV;

  /**
   * This is the same object as rootView. bind gets it by casting the root, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout syncData;

  @NonNull
  public final MyTextView tipsTv;

  private SyncDataFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backTV,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTV,
      @NonNull ConstraintLayout syncData, @NonNull MyTextView tipsTv) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.progressBar = progressBar;
    this.progressTV = progressTV;
    this.syncData = syncData;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching is done
    // below. Because of that, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sync_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a view is absent, the break leaves id
    // holding that ID, so the exception reports the first missing view in this order.
    missingId: {
      // These IDs are read from another package's R class, not the layout's own. A lookup only
      // succeeds while that class's value equals the ID used in sync_data_fragment.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      ImageView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressTV;
      TextView progressTV = ViewBindings.findChildViewById(rootView, id);
      if (progressTV == null) {
        break missingId;
      }

      ConstraintLayout syncData = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.tipsTv;
      MyTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new SyncDataFragmentBinding((ConstraintLayout) rootView, backTV, progressBar,
          progressTV, syncData, tipsTv);
    }
    // This turns the numeric ID into a name of the form package:id/entry, such as one ending in
    // id/backTV, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
