/*
 * Inflates or wraps the inverter-setting layout and holds typed references to its eight named
 * views, so callers avoid repeated lookups. inflate builds the view tree, optionally adds it to a
 * parent, then hands the root to bind. bind looks up each required child in a fixed order and
 * constructs the holder only when all are found. The first absent view stops the lookups, and its
 * resource name goes into a NullPointerException. The fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityInverterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton centerRB;

  @NonNull
  public final RadioButton leftRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rightRB;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityInverterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton centerRB, @NonNull RadioButton leftRB, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rightRB, @NonNull View shadowView, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.centerRB = centerRB;
    this.leftRB = leftRB;
    this.radioGroup = radioGroup;
    this.rightRB = rightRB;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInverterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a root that has no parent and no layout params from one; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInverterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false: parent, when given, only supplies layout
    // params. Attaching is done below so that bind receives the inflated layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_inverter_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInverterSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, and its only normal exit is the return at its
    // end, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.centerRB;
      RadioButton centerRB = ViewBindings.findChildViewById(rootView, id);
      if (centerRB == null) {
        break missingId;
      }

      id = R.id.leftRB;
      RadioButton leftRB = ViewBindings.findChildViewById(rootView, id);
      if (leftRB == null) {
        break missingId;
      }

      // This id is read from the YaskawaPro R class, not com.dordatia.operator.R. The lookup
      // matches only if the inflated layout uses that id value.
      id = com.zeninfor.operator.YaskawaPro.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rightRB;
      RadioButton rightRB = ViewBindings.findChildViewById(rootView, id);
      if (rightRB == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a view from another layout.
      return new ActivityInverterSettingBinding((LinearLayout) rootView, centerRB, leftRB,
          radioGroup, rightRB, shadowView, statusView, toolbar, viewPager);
    }
    // id still holds the last lookup attempted, which is the one that failed; if leftRB is absent,
    // the message names leftRB's resource, not centerRB's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
