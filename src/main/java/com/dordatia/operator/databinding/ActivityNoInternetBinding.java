/*
 * Binds the no-internet screen: a ConstraintLayout root holding imgLL and the settingTV and
 * skipStepTv texts. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the three children in order and builds the binding only if every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ActivityNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imgLL;

  @NonNull
  public final TextView settingTV;

  @NonNull
  public final TextView skipStepTv;

  private ActivityNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imgLL, @NonNull TextView settingTV, @NonNull TextView skipStepTv) {
    this.rootView = rootView;
    this.imgLL = imgLL;
    this.settingTV = settingTV;
    this.skipStepTv = skipStepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; addView does that only when asked, and a null
    // parent with a true flag fails there.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named.
    int id;
    missingId: {
      // All three ids here come from the imported R class. The lookup order sets which id is
      // reported when several are missing.
      id = R.id.imgLL;
      LinearLayout imgLL = ViewBindings.findChildViewById(rootView, id);
      if (imgLL == null) {
        break missingId;
      }

      id = R.id.settingTV;
      TextView settingTV = ViewBindings.findChildViewById(rootView, id);
      if (settingTV == null) {
        break missingId;
      }

      id = R.id.skipStepTv;
      TextView skipStepTv = ViewBindings.findChildViewById(rootView, id);
      if (skipStepTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityNoInternetBinding((ConstraintLayout) rootView, imgLL, settingTV,
          skipStepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
