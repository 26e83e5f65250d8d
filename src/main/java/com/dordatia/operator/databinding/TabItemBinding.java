/*
 * Binds the tab_item layout to typed fields. The layout is a RelativeLayout holding an image view
 * and a text view. inflate builds the tree and hands its root to bind. bind finds both children by
 * ID and throws, naming the absent ID, if either one is missing. viewLL is the root itself rather
 * than a looked-up child.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabImageview;

  @NonNull
  public final TextView tabTextview;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast instead of an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout viewLL;

  private TabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabImageview,
      @NonNull TextView tabTextview, @NonNull RelativeLayout viewLL) {
    this.rootView = rootView;
    this.tabImageview = tabImageview;
    this.tabTextview = tabTextview;
    this.viewLL = viewLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so a null parent with
    // attachToParent set to true throws.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for. If tab_textview is missing but tab_imageview was
    // found, the error names tab_textview.
    missingId: {
      id = R.id.tab_imageview;
      ImageView tabImageview = ViewBindings.findChildViewById(rootView, id);
      if (tabImageview == null) {
        break missingId;
      }

      id = R.id.tab_textview;
      TextView tabTextview = ViewBindings.findChildViewById(rootView, id);
      if (tabTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were already found.
      RelativeLayout viewLL = (RelativeLayout) rootView;

      return new TabItemBinding((RelativeLayout) rootView, tabImageview, tabTextview, viewLL);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and that
    // exception replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
