/*
 * Binds the dialog_notfound layout: a title, an icon, content, OK and cancel texts, all
 * MyTextView, plus a split line. inflate creates the tree and bind resolves the six children in
 * field order, storing them through the private constructor. bind stops at the first ID with no
 * view and throws a NullPointerException carrying that ID's resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class DialogNotfoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final MyTextView contentTv;

  @NonNull
  public final MyTextView iconTv;

  @NonNull
  public final MyTextView okTv;

  /**
   * Declared as a plain View, so bind accepts a view of any class under split_line.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  /**
   * The constructor is private, so every instance comes from bind after all six lookups have
   * returned non-null views.
   */
  private DialogNotfoundBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
      @NonNull MyTextView contentTv, @NonNull MyTextView iconTv, @NonNull MyTextView okTv,
      @NonNull View splitLine, @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.iconTv = iconTv;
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
  public static DialogNotfoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotfoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching, if
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_notfound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotfoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if cancel_tv and content_tv are found but icon_tv is not, the break happens while
    // id equals R.id.icon_tv. The exception then reads "Missing required view with ID: " followed
    // by that ID's package:id/icon_tv name.
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      MyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      MyTextView iconTv = ViewBindings.findChildViewById(rootView, id);
      if (iconTv == null) {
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
      // findChildViewById is generic, so the result needs no explicit cast. A view of a class
      // other than MyTextView under title_tv fails with ClassCastException at this assignment.
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogNotfoundBinding((LinearLayout) rootView, cancelTv, contentTv, iconTv, okTv,
          splitLine, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
