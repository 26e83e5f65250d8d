/*
 * Ties the activity_fg_g2_activation layout to typed view references. inflate builds the view tree
 * from that layout and passes its root to bind, which finds each of the six required children by
 * id and either returns a holder for them or throws, naming the first id it could not find. The
 * root ConstraintLayout stays private behind getRoot, while the children are public final fields
 * set once. Because the constructor is private, every instance comes out of bind.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityFgG2ActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MyTextView ic1;

  @NonNull
  public final MyTextView ic2;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind after every lookup has returned non-null, so none of these fields is
   * ever null.
   */
  private ActivityFgG2ActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText emailEt, @NonNull TextInputLayout emailInputLayout,
      @NonNull MyTextView ic1, @NonNull MyTextView ic2, @NonNull MaterialButton nextBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailInputLayout = emailInputLayout;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.nextBtn = nextBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgG2ActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgG2ActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params
    // here, and attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_fg_g2_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgG2ActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emailEt;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.ic1;
      MyTextView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      MyTextView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFgG2ActivationBinding((ConstraintLayout) rootView, emailEt,
          emailInputLayout, ic1, ic2, nextBtn, titleBar);
    }
    // Example: if emailEt is found but emailInputLayout is absent, the break leaves id set to
    // R.id.emailInputLayout, so the exception text ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
