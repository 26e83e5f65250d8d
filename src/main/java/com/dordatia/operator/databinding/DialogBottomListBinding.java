/*
 * Binds the dialog_bottom_list layout, a LinearLayout root holding a LinearLayout content
 * container and two MyTextView widgets. inflate creates the tree and forwards it to bind. bind
 * resolves the three children in order and throws on the first one absent, so every binding it
 * returns has all fields set. The references are final, so one binding always describes one view
 * tree.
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

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout of its own, separate from rootView even though both have the same type; getRoot
   * returns the outer one.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MyTextView tvCancel;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Private: bind is the only route to an instance, after all lookups have succeeded.
   */
  private DialogBottomListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull MyTextView tvCancel, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but with attach false keeps LayoutParams from the parent while
    // leaving attachment to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other two; it must match the ID the
      // inflated layout assigned, or this lookup returns null.
      id = com.zeninfor.operator.YaskawaPro.R.id.tv_cancel;
      MyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new DialogBottomListBinding((LinearLayout) rootView, llContent, tvCancel, tvTitle);
    }
    // id is the ID of the lookup that returned null; for example, a missing tvTitle leaves id at
    // R.id.tv_title after the first two checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
