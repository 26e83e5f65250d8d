/*
 * Gives typed access to the list, title and two action views of the dialog_list_choose layout,
 * with its LinearLayout root. The title is a plain TextView, the two actions are MyTextView, and
 * the list is a RecyclerView. The inflate overloads inflate the layout and hand the root to bind,
 * and bind can also be used on a root from elsewhere. bind throws on the first missing child, so
 * any instance it returns has every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class DialogListChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MyTextView tvCancel;

  @NonNull
  public final MyTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogListChooseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull MyTextView tvCancel, @NonNull MyTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params without adding it;
    // the addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go rv_list, tv_cancel, tv_ok, tv_title, and id keeps the last one tried. If rv_list
    // exists but tv_cancel does not, the exception names R.id.tv_cancel and the later ids are
    // never checked.
    missingId: {
      id = R.id.rv_list;
      // The id must belong to a RecyclerView, or the generic lookup's cast throws
      // ClassCastException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MyTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new DialogListChooseBinding((LinearLayout) rootView, rvList, tvCancel, tvOk, tvTitle);
    }
    // Reached only through a break, and it reports the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
