/*
 * Binds the view_item_view_with_right_button layout: a RelativeLayout root containing an inner
 * content RelativeLayout, a SwitchCompat, a content text and a bottom line. Both inflate overloads
 * end in bind, which looks up the four children in order. It either returns a binding whose public
 * fields are all non-null or throws, naming the first id it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewItemViewWithRightButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final SwitchCompat rightSwitch;

  @NonNull
  public final MyTextView tvContent;

  @NonNull
  public final View viewBottomLine;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewItemViewWithRightButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContent, @NonNull SwitchCompat rightSwitch,
      @NonNull MyTextView tvContent, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rightSwitch = rightSwitch;
    this.tvContent = tvContent;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemViewWithRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemViewWithRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.view_item_view_with_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemViewWithRightButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.right_switch;
      // The result type is inferred from the variable, so a view under right_switch that is not a
      // SwitchCompat fails with ClassCastException instead of reaching the null check.
      SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rightSwitch == null) {
        break missingId;
      }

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

      return new ViewItemViewWithRightButtonBinding((RelativeLayout) rootView, llContent,
          rightSwitch, tvContent, viewBottomLine);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
