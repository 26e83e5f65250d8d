/*
 * Holds typed references to the views of my_state_dialog_layout: a CardView root with a text view,
 * a progress bar, an image and a frame container. inflate builds the tree and passes it to bind,
 * and callers that already hold a tree call bind directly. bind resolves every child before
 * constructing, so a returned instance has no null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class MyStateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView tipsImage;

  @NonNull
  public final FrameLayout tipsStateView;

  private MyStateDialogLayoutBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView tipsImage,
      @NonNull FrameLayout tipsStateView) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.tipsImage = tipsImage;
    this.tipsStateView = tipsStateView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent without adding it. addView does the adding next, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_state_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the
    // first ID that was not found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Unlike the other three, this ID comes from an R class in another package.
      id = com.zeninfor.operator.YaskawaPro.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      AppCompatImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tipsStateView;
      FrameLayout tipsStateView = ViewBindings.findChildViewById(rootView, id);
      if (tipsStateView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new MyStateDialogLayoutBinding((CardView) rootView, content, progressBar, tipsImage,
          tipsStateView);
    }
    // Reached only by a break; getResourceName turns the int ID into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
