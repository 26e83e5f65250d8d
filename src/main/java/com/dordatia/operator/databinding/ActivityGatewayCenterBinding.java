/*
 * Wraps the inflated activity_gateway_center layout and exposes its views as typed, final fields.
 * Callers obtain an instance either through inflate, which builds the view tree from the layout
 * and then delegates to bind, or by calling bind directly on a root view that already exists. bind
 * looks up every required child by resource id, one at a time and in a fixed order, and passes all
 * of them to the private constructor in a single call. If any lookup comes back empty, no binding
 * is built and an exception names the id that failed.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Each public field is fixed at construction and keeps pointing at the same view for the life of
 * the binding. A caller that inflates the layout again must take the new binding's fields, because
 * the old references stay on the previous view tree.
 */
public final class ActivityGatewayCenterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It must be a ConstraintLayout, since bind casts
   * the passed-in root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allSiteNumber;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView commercialEtodayPresent;

  @NonNull
  public final TextView commercialSiteNumber;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root rather than by
   * searching for it, so the two fields are always identical.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView gatewayNumber;

  /**
   * Guideline fields are layout helpers inside the ConstraintLayout. They are bound like any other
   * child, so a layout that drops one of them makes bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView inverterNumber;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final MaterialCardView mc2;

  @NonNull
  public final MaterialCardView mc3;

  @NonNull
  public final MaterialCardView mc4;

  @NonNull
  public final TextView otherSiteEtodayPresent;

  @NonNull
  public final TextView otherTypeNumber;

  @NonNull
  public final TextView residentialEtodayPresent;

  @NonNull
  public final TextView residentialSiteNumber;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Declared as an EditText, so the view found under its id must be an EditText or a subclass of
   * it.
   */
  @NonNull
  public final EditText searchSiteNameET;

  @NonNull
  public final TextView sum;

  /**
   * Uses the project's own TitleBar class, not a platform toolbar. The view under this id must
   * therefore be an instance of TitleBar.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView totalEtoday;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv31;

  /**
   * tv32 to tv35 are typed AppCompatTextView, while the other tv fields are plain TextView.
   * Changing the widget class in the layout requires changing these declarations to match.
   */
  @NonNull
  public final AppCompatTextView tv32;

  @NonNull
  public final AppCompatTextView tv33;

  @NonNull
  public final AppCompatTextView tv34;

  @NonNull
  public final AppCompatTextView tv35;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final TextView tv43;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tv45;

  /**
   * Bound as a plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View viewCanvas;

  /**
   * Private, so the only way to get an instance is through bind. The arguments come in the same
   * order as the field declarations, and bind passes them positionally. Adding a view therefore
   * means changing the fields, the parameters, the assignments and the call in bind together.
   */
  private ActivityGatewayCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSiteNumber, @NonNull AppBarLayout appBar,
      @NonNull TextView commercialEtodayPresent, @NonNull TextView commercialSiteNumber,
      @NonNull ConstraintLayout container, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView gatewayNumber, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline5, @NonNull TextView inverterNumber, @NonNull ImageView iv1,
      @NonNull MaterialCardView mc1, @NonNull MaterialCardView mc2, @NonNull MaterialCardView mc3,
      @NonNull MaterialCardView mc4, @NonNull TextView otherSiteEtodayPresent,
      @NonNull TextView otherTypeNumber, @NonNull TextView residentialEtodayPresent,
      @NonNull TextView residentialSiteNumber, @NonNull RelativeLayout rl1,
      @NonNull EditText searchSiteNameET, @NonNull TextView sum, @NonNull TitleBar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView totalEtoday,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv25,
      @NonNull TextView tv31, @NonNull AppCompatTextView tv32, @NonNull AppCompatTextView tv33,
      @NonNull AppCompatTextView tv34, @NonNull AppCompatTextView tv35, @NonNull TextView tv41,
      @NonNull TextView tv42, @NonNull TextView tv43, @NonNull TextView tv44,
      @NonNull TextView tv45, @NonNull View viewCanvas) {
    // Nothing here is checked or copied. Non-null values rely on bind having already rejected
    // every missing view.
    this.rootView = rootView;
    this.allSiteNumber = allSiteNumber;
    this.appBar = appBar;
    this.commercialEtodayPresent = commercialEtodayPresent;
    this.commercialSiteNumber = commercialSiteNumber;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.gatewayNumber = gatewayNumber;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline5 = guideline5;
    this.inverterNumber = inverterNumber;
    this.iv1 = iv1;
    this.mc1 = mc1;
    this.mc2 = mc2;
    this.mc3 = mc3;
    this.mc4 = mc4;
    this.otherSiteEtodayPresent = otherSiteEtodayPresent;
    this.otherTypeNumber = otherTypeNumber;
    this.residentialEtodayPresent = residentialEtodayPresent;
    this.residentialSiteNumber = residentialSiteNumber;
    this.rl1 = rl1;
    this.searchSiteNameET = searchSiteNameET;
    this.sum = sum;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.totalEtoday = totalEtoday;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv43 = tv43;
    this.tv44 = tv44;
    this.tv45 = tv45;
    this.viewCanvas = viewCanvas;
  }

  /**
   * Satisfies ViewBinding, so callers such as setContentView can take the top-level view without
   * knowing the concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout params from the layout file are
    // therefore not resolved against any container until the caller adds the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so callers must pass a non-null parent in
   * that case. A null parent with false simply inflates a detached tree.
   */
  @NonNull
  public static ActivityGatewayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. This keeps the returned root equal to the layout's
    // own top view, which bind needs. If the inflater attached it instead, the returned view would
    // be the parent. parent is still passed so its layout params can be generated.
    View root = inflater.inflate(R.layout.activity_gateway_center, parent, false);
    // Attaching happens only after inflation, as a separate step. For example, inflate(inflater,
    // frame, true) adds the new ConstraintLayout as the last child of frame, then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups, so inflate and a direct bind share one validation path.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. Each child is searched for beneath it, and the
   * root itself is cast to ConstraintLayout, which throws ClassCastException for any other root
   * type. A found view whose class does not match the declared local type also fails with
   * ClassCastException at assignment.
   */
  @NonNull
  public static ActivityGatewayCenterBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by its resource name.
    int id;
    // Labeled block. Every successful path ends in the return inside it, and every break lands on
    // the error path below with id still set to the lookup that failed.
    missingId: {
      // id is set before each search so that, if this lookup fails, the break leaves the failing
      // id for the error message. Resolving that id to a name then names the view that is actually
      // absent.
      id = com.zeninfor.operator.YaskawaPro.R.id.allSiteNumber;
      TextView allSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (allSiteNumber == null) {
        break missingId;
      }

      // Some ids come from this package's R class and others from an R class in another package.
      // Each lookup uses whatever int that constant holds, and the layout must carry views under
      // those same values.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialEtodayPresent;
      TextView commercialEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (commercialEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.commercialSiteNumber;
      TextView commercialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (commercialSiteNumber == null) {
        break missingId;
      }

      // No lookup or null check is done here. The root cannot be absent because it was passed in,
      // and findChildViewById searches only below the root, not the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first miss. If both fragment_container and
      // gatewayNumber were missing, only fragment_container would be reported.
      id = com.zeninfor.operator.YaskawaPro.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.gatewayNumber;
      TextView gatewayNumber = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNumber == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.inverterNumber;
      TextView inverterNumber = ViewBindings.findChildViewById(rootView, id);
      if (inverterNumber == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.mc_1;
      MaterialCardView mc1 = ViewBindings.findChildViewById(rootView, id);
      if (mc1 == null) {
        break missingId;
      }

      id = R.id.mc_2;
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mc_3;
      MaterialCardView mc3 = ViewBindings.findChildViewById(rootView, id);
      if (mc3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mc_4;
      MaterialCardView mc4 = ViewBindings.findChildViewById(rootView, id);
      if (mc4 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherSiteEtodayPresent;
      TextView otherSiteEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (otherSiteEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.otherTypeNumber;
      TextView otherTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeNumber == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialEtodayPresent;
      TextView residentialEtodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (residentialEtodayPresent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.residentialSiteNumber;
      TextView residentialSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (residentialSiteNumber == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchSiteNameET;
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalEtoday;
      TextView totalEtoday = ViewBindings.findChildViewById(rootView, id);
      if (totalEtoday == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv_31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_32;
      // The returned view is assigned to an AppCompatTextView local, so a plain TextView under
      // this id would fail the cast here rather than at first use.
      AppCompatTextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_33;
      AppCompatTextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_34;
      AppCompatTextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_35;
      AppCompatTextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv_41;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_42;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_43;
      TextView tv43 = ViewBindings.findChildViewById(rootView, id);
      if (tv43 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_44;
      TextView tv44 = ViewBindings.findChildViewById(rootView, id);
      if (tv44 == null) {
        break missingId;
      }

      id = R.id.tv_45;
      TextView tv45 = ViewBindings.findChildViewById(rootView, id);
      if (tv45 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.view_canvas;
      // Last required lookup. Passing this check means every view was found, so the constructor
      // call below receives only non-null values.
      View viewCanvas = ViewBindings.findChildViewById(rootView, id);
      if (viewCanvas == null) {
        break missingId;
      }

      // The root is cast again here instead of reusing container. Both casts act on the same
      // object, so rootView and container end up equal.
      return new ActivityGatewayCenterBinding((ConstraintLayout) rootView, allSiteNumber, appBar,
          commercialEtodayPresent, commercialSiteNumber, container, fragmentContainer,
          gatewayNumber, guideline1, guideline2, guideline5, inverterNumber, iv1, mc1, mc2, mc3,
          mc4, otherSiteEtodayPresent, otherTypeNumber, residentialEtodayPresent,
          residentialSiteNumber, rl1, searchSiteNameET, sum, toolbar, toolbarLayout, totalEtoday,
          tv11, tv12, tv13, tv14, tv15, tv21, tv22, tv23, tv24, tv25, tv31, tv32, tv33, tv34, tv35,
          tv41, tv42, tv43, tv44, tv45, viewCanvas);
    }
    // Reached only through a break. getResourceName turns the int id into its package, type and
    // entry name. It throws a resource-not-found exception instead if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, whose message begins "Missing required
    // view with ID: " followed by the resolved name. Callers that catch it cannot tell it apart
    // from other null dereferences except by that message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
