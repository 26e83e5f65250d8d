/*
 * Binds the dialog_baud_rate layout: a ConstraintLayout root with a save MaterialButton, a
 * TabLayout, a title AppCompatTextView and a ViewPager2. The inflate overloads produce the view
 * tree and pass it to bind. bind looks up all four children, stops at the first one absent, and
 * only then builds the binding. Because the fields are final and set only by the private
 * constructor, code holding a binding can use each view without null checks.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogBaudRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogBaudRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveBtn, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaudRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the dialog root comes back detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaudRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build LayoutParams; attachment happens in the addView
    // call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_baud_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaudRateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // These constants come from a different R class than the layout ID above; each must equal
      // the ID assigned in the inflated layout, or its lookup returns null.
      id = com.zeninfor.operator.YaskawaPro.R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout for this cast to succeed.
      return new DialogBaudRateBinding((ConstraintLayout) rootView, saveBtn, tabLayout, titleView,
          viewPager);
    }
    // Only reached through a break, so id is the ID whose lookup failed. If saveBtn and viewPager
    // were both missing, only saveBtn is named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
