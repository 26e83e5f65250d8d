/*
 * Binds the event list screen: a LinearLayout root with a radio group of filter buttons, a search
 * field, a selection text view, a custom SwipyRefreshLayout and a RecyclerView. The inflate
 * overloads create the tree and delegate to bind, which looks up ten children in a fixed order.
 * The binding is built only when every child is found. The first missing child ends the lookup and
 * raises a NullPointerException carrying its resource name, so a partly bound instance is never
 * returned.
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

public final class FragmentMyEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of five radio buttons held as separate fields alongside radioGroup. Lookups search
   * descendants at any depth, so each is found whether or not it sits inside the group.
   */
  @NonNull
  public final RadioButton allRB;

  @NonNull
  public final RadioButton faultRB;

  @NonNull
  public final RadioButton noticeRB;

  @NonNull
  public final RadioButton protectRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final TextView selectTV;

  @NonNull
  public final SwipyRefreshLayout swipyRefreshLayout;

  @NonNull
  public final RadioButton warningRB;

  /**
   * The constructor is private, so only bind creates instances, after all ten children are
   * checked.
   */
  private FragmentMyEventListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allRB,
      @NonNull RadioButton faultRB, @NonNull RadioButton noticeRB, @NonNull RadioButton protectRB,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchSiteNameET, @NonNull TextView selectTV,
      @NonNull SwipyRefreshLayout swipyRefreshLayout, @NonNull RadioButton warningRB) {
    this.rootView = rootView;
    this.allRB = allRB;
    this.faultRB = faultRB;
    this.noticeRB = noticeRB;
    this.protectRB = protectRB;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.searchSiteNameET = searchSiteNameET;
    this.selectTV = selectTV;
    this.swipyRefreshLayout = swipyRefreshLayout;
    this.warningRB = warningRB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to passing null and false: the root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_event_list, parent, false);
    // Must not be true with a null parent, since addView would then be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEventListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookup order follows the field order, not screen position, so with several views missing
    // only the earliest is reported. Example: if both protectRB and warningRB are absent, the
    // lookups stop at protectRB and warningRB is never searched.
    missingId: {
      id = R.id.allRB;
      RadioButton allRB = ViewBindings.findChildViewById(rootView, id);
      if (allRB == null) {
        break missingId;
      }

      id = R.id.faultRB;
      RadioButton faultRB = ViewBindings.findChildViewById(rootView, id);
      if (faultRB == null) {
        break missingId;
      }

      id = R.id.noticeRB;
      RadioButton noticeRB = ViewBindings.findChildViewById(rootView, id);
      if (noticeRB == null) {
        break missingId;
      }

      id = R.id.protectRB;
      RadioButton protectRB = ViewBindings.findChildViewById(rootView, id);
      if (protectRB == null) {
        break missingId;
      }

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
      // A view with this id of a class other than EditText would pass the null check and then
      // throw ClassCastException at this assignment.
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectTV;
      TextView selectTV = ViewBindings.findChildViewById(rootView, id);
      if (selectTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipyRefreshLayout;
      SwipyRefreshLayout swipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.warningRB;
      RadioButton warningRB = ViewBindings.findChildViewById(rootView, id);
      if (warningRB == null) {
        break missingId;
      }

      // Eleven arguments are passed: the root plus ten children in constructor order. The five
      // RadioButton parameters share a type, so the compiler does not check their order.
      return new FragmentMyEventListBinding((LinearLayout) rootView, allRB, faultRB, noticeRB,
          protectRB, radioGroup, recyclerView, searchSiteNameET, selectTV, swipyRefreshLayout,
          warningRB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
