/*
 * Binds the dialog_config_route_hint layout: a LinearLayout root with an ImageView and four
 * TextViews. It looks up the same contentTV, leftTV, lineTV and rightTV ID constants as the
 * change-wifi-dongle dialog binding, plus hintIV. inflate builds the tree and delegates to bind.
 * bind resolves the five children in declaration order and throws on the first one absent. A
 * successful bind passes all five to the private constructor, whose final fields then hold them
 * for the binding's lifetime.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogConfigRouteHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  /**
   * The only non-text child; it is the one child this binding has beyond the four TextViews it
   * shares by ID with the wifi dongle dialog binding.
   */
  @NonNull
  public final ImageView hintIV;

  @NonNull
  public final TextView leftTV;

  @NonNull
  public final TextView lineTV;

  @NonNull
  public final TextView rightTV;

  /**
   * Private: bind calls it only after each of the five lookups returned non-null.
   */
  private DialogConfigRouteHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull ImageView hintIV, @NonNull TextView leftTV,
      @NonNull TextView lineTV, @NonNull TextView rightTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.hintIV = hintIV;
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
  public static DialogConfigRouteHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, with no container LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigRouteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment is done below by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_config_route_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigRouteHintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // contentTV is looked up through a different R class than the other IDs here; the constant
      // must equal the ID in the inflated layout, or the lookup returns null.
      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      // Checked second, so when both hintIV and a later TextView are missing, hintIV is the one
      // named.
      id = R.id.hintIV;
      ImageView hintIV = ViewBindings.findChildViewById(rootView, id);
      if (hintIV == null) {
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

      // The root must really be a LinearLayout, or the cast throws ClassCastException after all
      // five lookups passed.
      return new DialogConfigRouteHintBinding((LinearLayout) rootView, contentTV, hintIV, leftTV,
          lineTV, rightTV);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName expands it
    // into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
