/*
 * Binds the config_edit_dialog_g3 layout to a RelativeLayout root plus six required children:
 * cancel and OK MyTextViews, an EditText, an IPEditText, a separator View and a MyTextView title.
 * Its IDs and field types match the other config edit dialog bindings; only the layout resource
 * inflated here differs. inflate creates the tree and hands it to bind, which checks the children
 * one at a time before calling the private constructor.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.ui.widget.IPEditText;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ConfigEditDialogG3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final IPEditText ipEdit;

  @NonNull
  public final MyTextView okTv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView tvTitle;

  private ConfigEditDialogG3Binding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView cancelTv, @NonNull EditText etNumber, @NonNull IPEditText ipEdit,
      @NonNull MyTextView okTv, @NonNull View splitLine, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.etNumber = etNumber;
    this.ipEdit = ipEdit;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigEditDialogG3Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies a null parent and false, so the root is inflated without container
    // layout params and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigEditDialogG3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps the parent's layout params
    // while leaving attaching under the caller's control. addView needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.config_edit_dialog_g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigEditDialogG3Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookup order is cancel_tv, et_number, ip_edit, ok_tv, split_line, tv_title. id always
    // holds the ID currently being searched for, so after a break it names the first child that
    // was absent. Later children are not checked.
    missingId: {
      id = R.id.cancel_tv;
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ip_edit;
      IPEditText ipEdit = ViewBindings.findChildViewById(rootView, id);
      if (ipEdit == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check. The cast needs the layout's root element to be
      // a RelativeLayout.
      return new ConfigEditDialogG3Binding((RelativeLayout) rootView, cancelTv, etNumber, ipEdit,
          okTv, splitLine, tvTitle);
    }
    // The exception carries the resource name of the first missing ID, so a layout change that
    // drops or renames one of these views fails at bind time rather than on first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
