/*
 * Binds the new/edit dialog layout to typed fields: a LinearLayout root holding a title, an
 * EditText, a unit label, a divider line and two text buttons. Both inflate overloads create the
 * view tree and end in bind, which can also wrap a root inflated elsewhere. bind resolves every
 * child by id and builds the object only after all six are found, so each public field is non-null
 * on any returned binding.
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

public final class ViewNewEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final EditText nameEditEt;

  @NonNull
  public final MyTextView okTv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  @NonNull
  public final MyTextView unitTv;

  private ViewNewEditDialogBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
      @NonNull EditText nameEditEt, @NonNull MyTextView okTv, @NonNull View splitLine,
      @NonNull MyTextView titleTv, @NonNull MyTextView unitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.nameEditEt = nameEditEt;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.titleTv = titleTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attachToRoot is false, and
    // inflate then returns the layout's own root for bind. Attaching happens in the addView below,
    // so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.view_new_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewEditDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in this order, so if both cancel_tv and ok_tv are absent the exception
    // names cancel_tv.
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.name_edit_et;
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

      id = R.id.unit_tv;
      MyTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here,
      // after every lookup has succeeded.
      return new ViewNewEditDialogBinding((LinearLayout) rootView, cancelTv, nameEditEt, okTv,
          splitLine, titleTv, unitTv);
    }
    // Reached only by a break, with id still holding the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
