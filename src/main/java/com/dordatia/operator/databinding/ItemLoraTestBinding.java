/*
 * Gives typed handles to seven children of the item_lora_test layout under a ConstraintLayout
 * root: two plain views, three AppCompatTextViews, a ProgressBar and a MaterialButton. Both
 * inflate methods end in bind, which searches the ids in a fixed order and throws on the first one
 * absent, so a returned object always has every field set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class ItemLoraTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line and statusView are typed as plain View, so any kind of view in the layout satisfies these
   * lookups.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusView;

  @NonNull
  public final MaterialButton testBtn;

  @NonNull
  public final AppCompatTextView testTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private ItemLoraTestBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView nameTv, @NonNull ProgressBar progressBar,
      @NonNull View statusView, @NonNull MaterialButton testBtn, @NonNull AppCompatTextView testTv,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.line = line;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.testBtn = testBtn;
    this.testTv = testTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoraTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoraTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because false is passed; the attachToParent branch adds
    // the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lora_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoraTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Order is line, nameTv, progressBar, statusView, testBtn, testTv, timeTv; a break leaves id
    // on the first absent one, so with line and nameTv present but progressBar absent the message
    // names progressBar.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This id and timeTv's come from a different package's R class than the others, so the
      // lookup matches only if the inflated view carries that same number.
      id = com.zeninfor.operator.YaskawaPro.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.testBtn;
      MaterialButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.testTv;
      AppCompatTextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, checked after
      // all seven lookups.
      return new ItemLoraTestBinding((ConstraintLayout) rootView, line, nameTv, progressBar,
          statusView, testBtn, testTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
