/*
 * Binds the item_option_content_edit_item layout, a LinearLayout root with an EditText and a
 * MyTextView child. The inflate overloads create the root, attach it to the parent only on
 * request, and pass it to bind. bind looks up et_value and then tv_key, and returns the binding
 * only when both exist. When either is missing, it throws with the id of the first one that
 * failed.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemOptionContentEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable field of the item; the binding only exposes it and does not read or write its text.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final MyTextView tvKey;

  private ItemOptionContentEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etValue, @NonNull MyTextView tvKey) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionContentEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, yielding a standalone root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionContentEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it when requested. A null parent
    // combined with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.item_option_content_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionContentEditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_key;
      MyTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ItemOptionContentEditItemBinding((LinearLayout) rootView, etValue, tvKey);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
