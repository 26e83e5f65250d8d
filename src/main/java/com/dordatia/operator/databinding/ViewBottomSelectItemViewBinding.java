/*
 * Binds the view_bottom_select_item_view layout, a LinearLayout row with a checkbox, a content
 * text and a bottom line view. bind finds each child by ID in turn and throws on the first one it
 * cannot find. rlSimpleItemViewRoot is the root itself, cast rather than looked up. inflate builds
 * the tree and then delegates to bind.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewBottomSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rlSimpleItemViewRoot;

  @NonNull
  public final MyTextView tvContent;

  /**
   * This field is typed as plain View, so any widget type under view_bottom_line is accepted.
   */
  @NonNull
  public final View viewBottomLine;

  private ViewBottomSelectItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout rlSimpleItemViewRoot,
      @NonNull MyTextView tvContent, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rlSimpleItemViewRoot = rlSimpleItemViewRoot;
    this.tvContent = tvContent;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSelectItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the current one. A missing check_box is
      // reported before anything else is tried.
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast needs no ID, so it does not change id. A root that is not a LinearLayout throws
      // ClassCastException here, after check_box was found.
      LinearLayout rlSimpleItemViewRoot = (LinearLayout) rootView;

      // This ID is read from another package's R class, while the others use the layout's own R.
      // It resolves only if the two values match.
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

      // Both rootView and rlSimpleItemViewRoot receive the same cast root.
      return new ViewBottomSelectItemViewBinding((LinearLayout) rootView, checkBox, rlSimpleItemViewRoot, tvContent, viewBottomLine);
    }
    // This turns the last ID tried into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
