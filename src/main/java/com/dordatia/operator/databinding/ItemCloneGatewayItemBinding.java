/*
 * Binds the item_clone_gateway_item layout: a LinearLayout root with a MyTextView, tvClone, and a
 * TextView, tvContent. inflate passes the new tree to bind, which looks up both children in turn.
 * A binding is returned only when both exist; otherwise bind throws a NullPointerException naming
 * the first id that is missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemCloneGatewayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvClone;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so only bind creates instances, after confirming that both children exist.
   */
  private ItemCloneGatewayItemBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvClone,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvClone = tvClone;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloneGatewayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloneGatewayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_clone_gateway_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloneGatewayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // tv_clone is looked up first; if it is missing, id still holds R.id.tv_clone at the break,
      // so the message names it even if tv_content is also absent.
      id = R.id.tv_clone;
      MyTextView tvClone = ViewBindings.findChildViewById(rootView, id);
      if (tvClone == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCloneGatewayItemBinding((LinearLayout) rootView, tvClone, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
