/*
 * Binds the view_mail_item layout, a RelativeLayout root containing the mail content text and a
 * top LinearLayout. bind resolves mail_tv_content then mail_view_top and passes them with the root
 * to the private constructor. Any absent id ends the search with an exception instead of a partly
 * filled binding.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ViewMailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView mailTvContent;

  @NonNull
  public final LinearLayout mailViewTop;

  /**
   * Only bind calls this, once both lookups have returned views.
   */
  private ViewMailItemBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView mailTvContent,
      @NonNull LinearLayout mailViewTop) {
    this.rootView = rootView;
    this.mailTvContent = mailTvContent;
    this.mailViewTop = mailViewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root, not the parent, so bind
    // works on the right view; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.view_mail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMailItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if mail_view_top is absent the exception names
    // mail_view_top, not mail_tv_content.
    missingId: {
      id = R.id.mail_tv_content;
      MyTextView mailTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mailTvContent == null) {
        break missingId;
      }

      id = R.id.mail_view_top;
      LinearLayout mailViewTop = ViewBindings.findChildViewById(rootView, id);
      if (mailViewTop == null) {
        break missingId;
      }

      return new ViewMailItemBinding((RelativeLayout) rootView, mailTvContent, mailViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
