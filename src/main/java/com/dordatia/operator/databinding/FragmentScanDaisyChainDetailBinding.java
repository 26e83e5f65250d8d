/*
 * Binds the fragment_scan_daisy_chain_detail layout: three RadioButton fields, their RadioGroup, a
 * StatusViewKitkat and a MyToolBar under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves the six ids one after another. It constructs the binding only when all six are
 * found; otherwise it throws, naming the first absent id.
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

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentScanDaisyChainDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio buttons and radioGroup are separate fields, each found from rootView on its own
   * rather than through radioGroup.
   */
  @NonNull
  public final RadioButton firmwareRB;

  @NonNull
  public final RadioButton lcdRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton registerRB;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  /**
   * Private and unchecked. The argument order in bind must follow this parameter list; three
   * RadioButton parameters sit side by side, so a swap would still compile.
   */
  private FragmentScanDaisyChainDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firmwareRB, @NonNull RadioButton lcdRB,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton registerRB,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.firmwareRB = firmwareRB;
    this.lcdRB = lcdRB;
    this.radioGroup = radioGroup;
    this.registerRB = registerRB;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDaisyChainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDaisyChainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_daisy_chain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDaisyChainDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field-name order, not nesting: if radioGroup and firmwareRB are both
      // absent, id ends as R.id.firmwareRB and that name is reported.
      id = R.id.firmwareRB;
      RadioButton firmwareRB = ViewBindings.findChildViewById(rootView, id);
      if (firmwareRB == null) {
        break missingId;
      }

      id = R.id.lcdRB;
      RadioButton lcdRB = ViewBindings.findChildViewById(rootView, id);
      if (lcdRB == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.registerRB;
      RadioButton registerRB = ViewBindings.findChildViewById(rootView, id);
      if (registerRB == null) {
        break missingId;
      }

      id = R.id.status_view;
      // StatusViewKitkat and MyToolBar are looked up by their declared class; a view of another
      // class under status_view or toolbar throws ClassCastException.
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all six views non-null; casting the root to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new FragmentScanDaisyChainDetailBinding((LinearLayout) rootView, firmwareRB, lcdRB,
          radioGroup, registerRB, statusView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
