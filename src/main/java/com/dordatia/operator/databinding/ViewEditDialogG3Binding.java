/*
 * Binds the view_edit_dialog_g3 layout, whose root is a ScrollView. It holds the same five
 * children as view_edit_dialog under the same ids, plus a LinearLayout content group with a prefix
 * text view and a suffix EditText. inflate builds the tree and passes it to bind. bind checks the
 * eight children in order, stops at the first absent one, and otherwise keeps all of them with the
 * root in final fields.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewEditDialogG3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found as a descendant, so it is a separate LinearLayout from the ScrollView root.
   */
  @NonNull
  public final LinearLayout bleContent;

  @NonNull
  public final MyTextView blePrefix;

  @NonNull
  public final EditText bleSuffix;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final EditText nameEditEt;

  @NonNull
  public final MyTextView okTv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  private ViewEditDialogG3Binding(@NonNull ScrollView rootView, @NonNull LinearLayout bleContent,
      @NonNull MyTextView blePrefix, @NonNull EditText bleSuffix, @NonNull MyTextView cancelTv,
      @NonNull EditText nameEditEt, @NonNull MyTextView okTv, @NonNull View splitLine,
      @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.bleContent = bleContent;
    this.blePrefix = blePrefix;
    this.bleSuffix = bleSuffix;
    this.cancelTv = cancelTv;
    this.nameEditEt = nameEditEt;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditDialogG3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditDialogG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ScrollView rather than parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_dialog_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditDialogG3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ble_content;
      // The lookup searches all descendants of rootView, not just its direct children, so views
      // nested inside the ScrollView's child are found.
      LinearLayout bleContent = ViewBindings.findChildViewById(rootView, id);
      if (bleContent == null) {
        break missingId;
      }

      id = R.id.ble_prefix;
      MyTextView blePrefix = ViewBindings.findChildViewById(rootView, id);
      if (blePrefix == null) {
        break missingId;
      }

      id = R.id.ble_suffix;
      // A view with this id that is not an EditText fails here with ClassCastException rather than
      // giving null.
      EditText bleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (bleSuffix == null) {
        break missingId;
      }

      // From here on, the ids match those ViewEditDialogBinding looks up; each search is confined
      // to this tree, so the two layouts do not clash.
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.name_edit_et;
      EditText nameEditEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEditEt == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      // Typed as plain View, so any widget with split_line satisfies the lookup.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView, for
      // example a view_edit_dialog tree whose root is a LinearLayout.
      return new ViewEditDialogG3Binding((ScrollView) rootView, bleContent, blePrefix, bleSuffix,
          cancelTv, nameEditEt, okTv, splitLine, titleTv);
    }
    // Example: if ble_suffix is absent, ble_content and ble_prefix pass and id holds
    // R.id.ble_suffix, so the message ends with package:id/ble_suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
