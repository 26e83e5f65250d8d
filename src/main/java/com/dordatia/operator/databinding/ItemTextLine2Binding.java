/*
 * Wraps the item_text_line2 layout, whose root is a single AppCompatTextView serving as both root
 * and tvContent. inflate creates the view detached, adds it to the parent on request, and returns
 * bind's result. bind performs no id lookup and only checks for null before casting.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

/**
 * 文本绑定类
 */
public final class ItemTextLine2Binding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemTextLine2Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the result is always the new text view. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLine2Binding bind(@NonNull View rootView) {
    // An explicit null check is the only failure path besides the cast, since there are no child
    // ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields. A root that is not an AppCompatTextView throws
    // ClassCastException.
    AppCompatTextView tvContent = (AppCompatTextView) rootView;

    return new ItemTextLine2Binding((AppCompatTextView) rootView, tvContent);
  }
}
