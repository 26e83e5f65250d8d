/*
 * Binds the cancel label, progress bar and two text views of the dialog_load_register_list layout
 * into final fields next to its LinearLayout root. The inflate overloads inflate the layout and
 * delegate to bind, which may also be called directly on an existing root. Every child is
 * required, and bind throws on the first one that is missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogLoadRegisterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  /**
   * A SeekBar rather than a text view, so the view with this id must be a SeekBar or the lookup's
   * cast fails.
   */
  @NonNull
  public final SeekBar loadBar;

  @NonNull
  public final TextView loadSpeedTV;

  @NonNull
  public final TextView registerNameTV;

  private DialogLoadRegisterListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTV, @NonNull SeekBar loadBar, @NonNull TextView loadSpeedTV,
      @NonNull TextView registerNameTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.loadBar = loadBar;
    this.loadSpeedTV = loadSpeedTV;
    this.registerNameTV = registerNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadRegisterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadRegisterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; it is attached below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_register_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadRegisterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run cancelTV, loadBar, loadSpeedTV, registerNameTV, and the first failure stops
    // the rest. For example, if loadBar and registerNameTV are both absent, the message names
    // R.id.loadBar.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.loadBar;
      SeekBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.loadSpeedTV;
      TextView loadSpeedTV = ViewBindings.findChildViewById(rootView, id);
      if (loadSpeedTV == null) {
        break missingId;
      }

      id = R.id.registerNameTV;
      TextView registerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (registerNameTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new DialogLoadRegisterListBinding((LinearLayout) rootView, cancelTV, loadBar,
          loadSpeedTV, registerNameTV);
    }
    // Turns the id of the first absent view into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
