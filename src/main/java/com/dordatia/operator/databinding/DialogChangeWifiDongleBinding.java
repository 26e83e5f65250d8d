/*
 * Binds the dialog_change_wifi_dongle layout, a LinearLayout root with four TextViews. inflate
 * builds the tree and calls bind. bind looks up the content, left, line and right views in that
 * order and throws on the first one missing. The private constructor stores them, so a binding
 * exists only when all four were found.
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

public final class DialogChangeWifiDongleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView leftTV;

  /**
   * Also a TextView like the other three children, so callers can set text on it as on them.
   */
  @NonNull
  public final TextView lineTV;

  @NonNull
  public final TextView rightTV;

  /**
   * Called only from bind once every lookup succeeded; the four TextView parameters share one
   * type, so argument order alone keeps them from being swapped.
   */
  private DialogChangeWifiDongleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView leftTV, @NonNull TextView lineTV,
      @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.leftTV = leftTV;
    this.lineTV = lineTV;
    this.rightTV = rightTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeWifiDongleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeWifiDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than to the inflater, so the returned root is
    // always this layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_wifi_dongle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeWifiDongleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // contentTV's ID is read from a different R class than the rest; it must equal the ID in the
      // inflated layout, or this first lookup fails.
      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.leftTV;
      TextView leftTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTV == null) {
        break missingId;
      }

      id = R.id.lineTV;
      TextView lineTV = ViewBindings.findChildViewById(rootView, id);
      if (lineTV == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogChangeWifiDongleBinding((LinearLayout) rootView, contentTV, leftTV, lineTV,
          rightTV);
    }
    // id still holds the failed lookup's ID; for example, a missing lineTV is reported after
    // contentTV and leftTV pass, and rightTV is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
