/*
 * Binds the texticon_itemview layout, a LinearLayout with three MyTextView children for icon,
 * title and value. inflate creates the tree and bind resolves the three children by ID in a fixed
 * order. bind throws a NullPointerException that names the first child it cannot find, so a
 * returned binding has every field set.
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

public final class TexticonItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvIcon;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView tvValue;

  private TexticonItemviewBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvIcon,
      @NonNull MyTextView tvTitle, @NonNull MyTextView tvValue) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TexticonItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TexticonItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens only when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.texticon_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TexticonItemviewBinding bind(@NonNull View rootView) {
    int id;
    // The block ends at the first missing view, and id is left holding that view's ID for the
    // message below. For example, if tv_title is absent, tv_value is never searched.
    missingId: {
      id = R.id.tv_icon;
      MyTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The lookup is generic, so a view of another type under this ID throws ClassCastException
      // rather than taking the missing-view path.
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MyTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new TexticonItemviewBinding((LinearLayout) rootView, tvIcon, tvTitle, tvValue);
    }
    // This converts the failed ID into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
