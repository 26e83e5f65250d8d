/*
 * Binds six views of the dialog_linkit_setting layout and its LinearLayout root into final fields.
 * The view types are mixed: four MyTextView fields, one ImageView and one plain View. The inflate
 * overloads inflate the layout and end in bind, which looks each child up by its snake_case id and
 * throws on the first one it cannot find. Callers can skip inflation and call bind on a root that
 * already holds these children.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class DialogLinkitSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancelTv;

  @NonNull
  public final MyTextView contentTv;

  @NonNull
  public final ImageView iconTv;

  @NonNull
  public final MyTextView okTv;

  /**
   * Typed as a plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final MyTextView titleTv;

  private DialogLinkitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView cancelTv, @NonNull MyTextView contentTv, @NonNull ImageView iconTv,
      @NonNull MyTextView okTv, @NonNull View splitLine, @NonNull MyTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.iconTv = iconTv;
    this.okTv = okTv;
    this.splitLine = splitLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent then adds the root, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_linkit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkitSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are snake_case while fields are camelCase, so cancel_tv fills cancelTv and so on. The
    // order cancel_tv, content_tv, icon_tv, ok_tv, split_line, title_tv decides which id is
    // reported when several are missing; for example, a layout without ok_tv and title_tv reports
    // R.id.ok_tv.
    missingId: {
      id = R.id.cancel_tv;
      // The found view is cast to MyTextView by the lookup's generic return type, so a view of
      // another type with this id throws ClassCastException.
      MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      MyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      // This id must point to an ImageView; any other view type fails the cast.
      ImageView iconTv = ViewBindings.findChildViewById(rootView, id);
      if (iconTv == null) {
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

      id = R.id.title_tv;
      MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout's root is some other type.
      return new DialogLinkitSettingBinding((LinearLayout) rootView, cancelTv, contentTv, iconTv,
          okTv, splitLine, titleTv);
    }
    // Builds the message from the resource name of the one id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
