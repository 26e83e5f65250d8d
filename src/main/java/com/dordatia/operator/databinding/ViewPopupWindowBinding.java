/*
 * Binds the popup window layout to typed fields: a LinearLayout root holding a title, an EditText,
 * confirm and cancel text views and a RelativeLayout container. The inflate overloads create the
 * tree and delegate to bind, which resolves the five children in a fixed order. It constructs the
 * binding only when every one exists; otherwise it throws naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView popupCancel;

  @NonNull
  public final MyTextView popupConfirm;

  @NonNull
  public final EditText popupEditText;

  @NonNull
  public final MyTextView popupTitle;

  @NonNull
  public final RelativeLayout rlContainer;

  private ViewPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull MyTextView popupCancel,
      @NonNull MyTextView popupConfirm, @NonNull EditText popupEditText,
      @NonNull MyTextView popupTitle, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.popupCancel = popupCancel;
    this.popupConfirm = popupConfirm;
    this.popupEditText = popupEditText;
    this.popupTitle = popupTitle;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects. The parent only contributes layout params, and addView then attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With popup_confirm and rl_container both absent, popup_confirm is reported because it is
    // checked first.
    missingId: {
      id = R.id.popup_cancel;
      MyTextView popupCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupCancel == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      MyTextView popupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popupConfirm == null) {
        break missingId;
      }

      id = R.id.popup_edit_text;
      EditText popupEditText = ViewBindings.findChildViewById(rootView, id);
      if (popupEditText == null) {
        break missingId;
      }

      id = R.id.popup_title;
      MyTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.rl_container;
      // The container is found by id among the root's descendants, unlike the root itself, which
      // is passed in.
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // succeed.
      return new ViewPopupWindowBinding((LinearLayout) rootView, popupCancel, popupConfirm,
          popupEditText, popupTitle, rlContainer);
    }
    // id is the failed lookup's id, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
