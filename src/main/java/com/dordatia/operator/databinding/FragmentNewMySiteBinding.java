/*
 * Holds typed references to the views of the fragment_new_my_site layout, whose top view is a
 * LinearLayout: four radio buttons, a radio group, a list, a search text field, a pull-to-refresh
 * layout and a text view. inflate builds the tree and passes it to bind, and bind looks up the
 * nine views one after another in a fixed order. The first lookup that returns null stops the
 * search, and bind throws a NullPointerException naming that view's id, so a binding that gets
 * constructed never has a null field. Callers keep the binding and reach the views through its
 * public final fields.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.util.refresh.SwipyRefreshLayout;

public final class FragmentNewMySiteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type only after every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton abnormalRB;

  @NonNull
  public final RadioButton normalRB;

  @NonNull
  public final RadioButton offlineRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final SwipyRefreshLayout swipyRefreshLayout;

  @NonNull
  public final RadioButton totalRB;

  @NonNull
  public final TextView totalTV;

  private FragmentNewMySiteBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton abnormalRB, @NonNull RadioButton normalRB,
      @NonNull RadioButton offlineRB, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchSiteNameET,
      @NonNull SwipyRefreshLayout swipyRefreshLayout, @NonNull RadioButton totalRB,
      @NonNull TextView totalTV) {
    this.rootView = rootView;
    this.abnormalRB = abnormalRB;
    this.normalRB = normalRB;
    this.offlineRB = offlineRB;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.searchSiteNameET = searchSiteNameET;
    this.swipyRefreshLayout = swipyRefreshLayout;
    this.totalRB = totalRB;
    this.totalTV = totalTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMySiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the root is added by hand
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_new_my_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMySiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The radio buttons are looked up by id like every other view, so each one must exist
      // somewhere under the root; any nesting inside the radio group is not checked here.
      id = R.id.abnormalRB;
      RadioButton abnormalRB = ViewBindings.findChildViewById(rootView, id);
      if (abnormalRB == null) {
        break missingId;
      }

      id = R.id.normalRB;
      RadioButton normalRB = ViewBindings.findChildViewById(rootView, id);
      if (normalRB == null) {
        break missingId;
      }

      id = R.id.offlineRB;
      RadioButton offlineRB = ViewBindings.findChildViewById(rootView, id);
      if (offlineRB == null) {
        break missingId;
      }

      // The radio group comes fourth in the order, so if both it and abnormalRB are missing, the
      // exception names abnormalRB, the first to fail.
      id = com.zeninfor.operator.YaskawaPro.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchSiteNameET;
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipyRefreshLayout;
      SwipyRefreshLayout swipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.totalRB;
      RadioButton totalRB = ViewBindings.findChildViewById(rootView, id);
      if (totalRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      // All nine views have been found at this point; the cast of rootView to LinearLayout can
      // still throw ClassCastException if the layout's top view is another type.
      return new FragmentNewMySiteBinding((LinearLayout) rootView, abnormalRB, normalRB, offlineRB,
          radioGroup, recyclerView, searchSiteNameET, swipyRefreshLayout, totalRB, totalTV);
    }
    // Reached only through a break, with id holding the failed lookup's id; getResourceName
    // renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
