/*
 * Binds the bottom_dialog_move_site layout, a ConstraintLayout holding a link list and a title
 * text, to final public fields. Callers either inflate through one of the two overloads or hand an
 * existing root to bind; both paths end in the same id checks, and the one-argument inflate uses
 * no parent and does not attach.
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
import com.dordatia.operator.smart_link.ui.widget.LinkListView;

public final class BottomDialogMoveSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkListView linkListView;

  @NonNull
  public final AppCompatTextView titleTv;

  private BottomDialogMoveSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkListView linkListView, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.linkListView = linkListView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogMoveSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogMoveSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_move_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogMoveSiteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The list is checked before the title, so if both are missing the error names linkListView
      // only.
      id = R.id.linkListView;
      LinkListView linkListView = ViewBindings.findChildViewById(rootView, id);
      if (linkListView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The private constructor is called only from here, so each instance holds non-null views
      // taken from the same root.
      return new BottomDialogMoveSiteBinding((ConstraintLayout) rootView, linkListView, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/titleTv, before it is joined into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
