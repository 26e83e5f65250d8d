/*
 * Wraps the views of the activity_report_creat layout in one object whose public fields are all
 * non-null. Both inflate overloads build the root without attaching it, attach it only when asked,
 * and pass it to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all are found, so any missing view stops it with a NullPointerException naming
 * that view's resource. The root plays two roles: it is the private rootView returned by getRoot
 * and also the public container field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ActivityReportCreatBinding implements ViewBinding {
  /**
   * Holds the same object as getRoot returns, because bind takes it from the root by a cast
   * instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MyTextView confirm;

  @NonNull
  public final AppCompatEditText emailEtit;

  @NonNull
  public final AppCompatEditText nameEtit;

  @NonNull
  public final RecyclerView rvHomepage;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  private ActivityReportCreatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView confirm, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText emailEtit, @NonNull AppCompatEditText nameEtit,
      @NonNull RecyclerView rvHomepage, @NonNull View shadowView, @NonNull TitleBar toolbar,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.container = container;
    this.emailEtit = emailEtit;
    this.nameEtit = nameEtit;
    this.rvHomepage = rvHomepage;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCreatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, and
    // the false flag keeps the overload below from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done by hand below, so
    // the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.activity_report_creat, parent, false);
    // Asking to attach with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportCreatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.confirm;
      MyTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed, but the cast throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.email_etit;
      AppCompatEditText emailEtit = ViewBindings.findChildViewById(rootView, id);
      if (emailEtit == null) {
        break missingId;
      }

      id = R.id.name_etit;
      AppCompatEditText nameEtit = ViewBindings.findChildViewById(rootView, id);
      if (nameEtit == null) {
        break missingId;
      }

      id = R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // This cast yields the same object already stored as container.
      return new ActivityReportCreatBinding((ConstraintLayout) rootView, confirm, container,
          emailEtit, nameEtit, rvHomepage, shadowView, toolbar, tv1, tv2, tv3);
    }
    // id still holds the lookup that failed; if the email field is missing, the message ends with
    // the package-qualified name of id/email_etit, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
