/*
 * Binds the simple list item layout: a RelativeLayout root with a content text view and a bottom
 * line view. The inflate overloads build the tree and hand its root to bind. bind exposes the root
 * twice, as rlSimpleItemViewRoot and through getRoot, and resolves the two children by id,
 * throwing with the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewSimpleItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSimpleItemViewRoot;

  @NonNull
  public final MyTextView tvContent;

  @NonNull
  public final View viewBottomLine;

  private ViewSimpleItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSimpleItemViewRoot, @NonNull MyTextView tvContent,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.rlSimpleItemViewRoot = rlSimpleItemViewRoot;
    this.tvContent = tvContent;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root that bind casts. addView attaches it
    // afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_simple_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This field is not looked up: the root itself fills it, so it is the same object as
      // rootView. A root that is not a RelativeLayout fails here before any child lookup.
      RelativeLayout rlSimpleItemViewRoot = (RelativeLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_content;
      MyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ViewSimpleItemViewBinding((RelativeLayout) rootView, rlSimpleItemViewRoot,
          tvContent, viewBottomLine);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
