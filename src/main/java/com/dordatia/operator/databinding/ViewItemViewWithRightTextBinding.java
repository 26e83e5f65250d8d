/*
 * Binds the view_item_view_with_right_text layout, a RelativeLayout row with an inner content
 * layout, a left and a right text, a right icon text and a bottom line. bind resolves the children
 * by id in a fixed order, reuses the root for rootLayout, and passes seven views to the
 * constructor. An absent id ends the search with an exception naming it.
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

public final class ViewItemViewWithRightTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MyTextView tvContent;

  @NonNull
  public final MyTextView tvContentRight;

  @NonNull
  public final MyTextView tvRightIcon;

  @NonNull
  public final View viewBottomLine;

  /**
   * rootView and rootLayout receive the same object, so getRoot() and rootLayout refer to one
   * view.
   */
  private ViewItemViewWithRightTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout rootLayout,
      @NonNull MyTextView tvContent, @NonNull MyTextView tvContentRight,
      @NonNull MyTextView tvRightIcon, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvContentRight = tvContentRight;
    this.tvRightIcon = tvRightIcon;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemViewWithRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemViewWithRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself rather than the parent; bind needs
    // the row, and the optional addView attaches it afterwards. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_view_with_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemViewWithRightTextBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child in the order ll_content, tv_content, tv_content_right,
    // tv_right_icon, view_bottom_line is the one reported, since a break leaves id at that lookup.
    // rootLayout needs no lookup and cannot trigger the exception.
    missingId: {
      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root view itself doubles as the root layout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_content;
      MyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_right;
      MyTextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tv_right_icon;
      MyTextView tvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRightIcon == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ViewItemViewWithRightTextBinding((RelativeLayout) rootView, llContent, rootLayout,
          tvContent, tvContentRight, tvRightIcon, viewBottomLine);
    }
    // Throwing rather than returning null keeps every public field of a returned binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
