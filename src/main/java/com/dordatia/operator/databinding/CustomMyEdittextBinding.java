/*
 * Binds the custom_my_edittext layout: a LinearLayout root with four EditText fields, giving typed
 * access to each. The inflate overloads create the view tree and pass it to bind, which resolves
 * the four fields in a fixed order and throws on the first one absent. Fields and constructor
 * parameters run first, fourth, second, third, the alphabetical order of their IDs, so arguments
 * must be matched by name and not by numeric position.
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

public final class CustomMyEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ipFirst;

  @NonNull
  public final EditText ipFourth;

  @NonNull
  public final EditText ipSecond;

  @NonNull
  public final EditText ipThird;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded; each field is
   * therefore non-null for the binding's whole life.
   */
  private CustomMyEdittextBinding(@NonNull LinearLayout rootView, @NonNull EditText ipFirst,
      @NonNull EditText ipFourth, @NonNull EditText ipSecond, @NonNull EditText ipThird) {
    this.rootView = rootView;
    this.ipFirst = ipFirst;
    this.ipFourth = ipFourth;
    this.ipSecond = ipSecond;
    this.ipThird = ipThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without LayoutParams taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root proper LayoutParams while
    // keeping it detached; addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_my_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMyEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ip_first;
      EditText ipFirst = ViewBindings.findChildViewById(rootView, id);
      if (ipFirst == null) {
        break missingId;
      }

      id = R.id.ip_fourth;
      EditText ipFourth = ViewBindings.findChildViewById(rootView, id);
      if (ipFourth == null) {
        break missingId;
      }

      id = R.id.ip_second;
      EditText ipSecond = ViewBindings.findChildViewById(rootView, id);
      if (ipSecond == null) {
        break missingId;
      }

      id = R.id.ip_third;
      EditText ipThird = ViewBindings.findChildViewById(rootView, id);
      if (ipThird == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order (first, fourth, second, third), not
      // numeric order. The root must actually be a LinearLayout or the cast throws
      // ClassCastException.
      return new CustomMyEdittextBinding((LinearLayout) rootView, ipFirst, ipFourth, ipSecond,
          ipThird);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns that
    // int into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
