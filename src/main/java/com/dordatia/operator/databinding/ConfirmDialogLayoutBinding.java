/*
 * Binds the confirm_dialog_layout layout to a LinearLayout root with five required children:
 * cancel, content, OK and title MyTextViews plus a separator View. Both inflate overloads end in
 * bind, which looks up each child in a fixed order and calls the private constructor only when all
 * five are found. If any child is absent, it throws, naming that child's resource.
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

public final class ConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final MyTextView contentTv;

  @NonNull
  public final MyTextView okTv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  private ConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView cancelTv, @NonNull MyTextView contentTv, @NonNull MyTextView okTv,
      @NonNull View splitLine, @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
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
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done afterwards by addView
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The search order is cancel_tv, content_tv, ok_tv, split_line, title_tv. For example, if
    // content_tv is missing, cancel_tv is found first, the break happens at content_tv, and ok_tv,
    // split_line and title_tv are never searched.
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

      // Reached only when all five lookups returned views. The root must be a LinearLayout for
      // this cast to succeed.
      return new ConfirmDialogLayoutBinding((LinearLayout) rootView, cancelTv, contentTv, okTv,
          splitLine, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message holds the resource name of the one ID that stopped the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
