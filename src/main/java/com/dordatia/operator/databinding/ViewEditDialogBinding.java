/*
 * Binds the view_edit_dialog layout, a LinearLayout root holding a title, an EditText, a divider
 * view and two text views named for cancel and ok. inflate builds the tree and hands it to bind.
 * bind checks the five children in order and keeps them with the root in final fields. bind also
 * works on a tree inflated elsewhere that has those ids and types.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final EditText nameEditEt;

  @NonNull
  public final MyTextView okTv;

  /**
   * Typed as plain View, so whatever widget carries split_line satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  private ViewEditDialogBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
      @NonNull EditText nameEditEt, @NonNull MyTextView okTv, @NonNull View splitLine,
      @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.nameEditEt = nameEditEt;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind casts. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.name_edit_et;
      // EditText is the platform widget type; a view with this id of any class not assignable to
      // EditText fails here with ClassCastException.
      EditText nameEditEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEditEt == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ViewEditDialogBinding((LinearLayout) rootView, cancelTv, nameEditEt, okTv,
          splitLine, titleTv);
    }
    // Example: if both ok_tv and title_tv are absent, ok_tv is checked first, so the message ends
    // with package:id/ok_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
