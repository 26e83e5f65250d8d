/*
 * Binds a scrolling layout to twenty-seven typed child references, most of them TextViews, plus
 * image, card and plain views, so screen code can fill in values without repeated findViewById
 * calls. inflate creates the tree and hands its root to bind. bind resolves every child in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. The binding holds nothing beyond these final references, which stay tied to the view tree
 * they were read from.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentAssetsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the ScrollView type so callers need
     * no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView abnormalSite;

    @NonNull
    public final TextView dayIncome;

    @NonNull
    public final TextView gateway;

    @NonNull
    public final TextView inverter;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    /**
     * The five cards are looked up and stored like any other child; nothing in this class sets
     * their content or click handling.
     */
    @NonNull
    public final MaterialCardView mc1;

    @NonNull
    public final MaterialCardView mc2;

    @NonNull
    public final MaterialCardView mc3;

    @NonNull
    public final MaterialCardView mc4;

    @NonNull
    public final MaterialCardView mc5;

    @NonNull
    public final TextView monthIncome;

    @NonNull
    public final TextView offlineSite;

    @NonNull
    public final TextView onlineSite;

    @NonNull
    public final TextView powerStation;

    @NonNull
    public final TextView totalIncome;

    @NonNull
    public final TextView totalSite;

    @NonNull
    public final TextView tvM01;

    @NonNull
    public final TextView tvM02;

    @NonNull
    public final TextView tvM03;

    @NonNull
    public final TextView tvM1;

    @NonNull
    public final TextView tvM2;

    @NonNull
    public final TextView tvM3;

    /**
     * view1 and view21 are declared as plain View, so whatever widget carries those ids in the
     * layout is accepted without a narrower type check.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view21;

    @NonNull
    public final TextView yearIncome;

    /**
     * Parameters are positional and many share the TextView type, so bind must pass them in
     * exactly this order. Swapping two of them still compiles and silently binds the wrong widget
     * to a field.
     */
    private FragmentAssetsBinding(@NonNull ScrollView rootView, @NonNull TextView abnormalSite,
            @NonNull TextView dayIncome, @NonNull TextView gateway, @NonNull TextView inverter,
            @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
            @NonNull MaterialCardView mc1, @NonNull MaterialCardView mc2,
            @NonNull MaterialCardView mc3, @NonNull MaterialCardView mc4,
            @NonNull MaterialCardView mc5, @NonNull TextView monthIncome,
            @NonNull TextView offlineSite, @NonNull TextView onlineSite,
            @NonNull TextView powerStation, @NonNull TextView totalIncome,
            @NonNull TextView totalSite, @NonNull TextView tvM01, @NonNull TextView tvM02,
            @NonNull TextView tvM03, @NonNull TextView tvM1, @NonNull TextView tvM2,
            @NonNull TextView tvM3, @NonNull View view1, @NonNull View view21,
            @NonNull TextView yearIncome) {
        this.rootView = rootView;
        this.abnormalSite = abnormalSite;
        this.dayIncome = dayIncome;
        this.gateway = gateway;
        this.inverter = inverter;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.mc1 = mc1;
        this.mc2 = mc2;
        this.mc3 = mc3;
        this.mc4 = mc4;
        this.mc5 = mc5;
        this.monthIncome = monthIncome;
        this.offlineSite = offlineSite;
        this.onlineSite = onlineSite;
        this.powerStation = powerStation;
        this.totalIncome = totalIncome;
        this.totalSite = totalSite;
        this.tvM01 = tvM01;
        this.tvM02 = tvM02;
        this.tvM03 = tvM03;
        this.tvM1 = tvM1;
        this.tvM2 = tvM2;
        this.tvM3 = tvM3;
        this.view1 = view1;
        this.view21 = view21;
        this.yearIncome = yearIncome;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root receives no parent-derived layout params and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. The
        // false flag makes the call return the layout root itself instead of the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_assets, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetsBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a break leaves the block it still holds
        // the id that failed.
        int id;
        // Lookups run in field order and stop at the first miss. If both iv_2 and mc_4 are absent,
        // the message names only iv_2.
        missingId: {
            id = com.zeninfor.operator.YaskawaPro.R.id.abnormalSite;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself. That suits a ScrollView, which holds a single direct child with these views
            // nested beneath it.
            TextView abnormalSite = ViewBindings.findChildViewById(rootView, id);
            if (abnormalSite == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.dayIncome;
            TextView dayIncome = ViewBindings.findChildViewById(rootView, id);
            if (dayIncome == null) {
                break missingId;
            }

            id = R.id.gateway;
            TextView gateway = ViewBindings.findChildViewById(rootView, id);
            if (gateway == null) {
                break missingId;
            }

            id = R.id.inverter;
            TextView inverter = ViewBindings.findChildViewById(rootView, id);
            if (inverter == null) {
                break missingId;
            }

            // Field names drop the underscores of their ids: iv_1 becomes iv1, and view_2_1
            // further down becomes view21.
            id = R.id.iv_1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_3;
            ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.mc_1;
            // A typed lookup like this one casts the found view to MaterialCardView. A view of
            // another class under mc_2 therefore throws ClassCastException rather than returning
            // null.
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

            id = com.zeninfor.operator.YaskawaPro.R.id.mc_5;
            MaterialCardView mc5 = ViewBindings.findChildViewById(rootView, id);
            if (mc5 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.monthIncome;
            TextView monthIncome = ViewBindings.findChildViewById(rootView, id);
            if (monthIncome == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.offlineSite;
            TextView offlineSite = ViewBindings.findChildViewById(rootView, id);
            if (offlineSite == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.onlineSite;
            TextView onlineSite = ViewBindings.findChildViewById(rootView, id);
            if (onlineSite == null) {
                break missingId;
            }

            // power_station maps to the camel-case field powerStation, the same rule that turns
            // tv_m01 into tvM01.
            id = R.id.power_station;
            TextView powerStation = ViewBindings.findChildViewById(rootView, id);
            if (powerStation == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.totalIncome;
            TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
            if (totalIncome == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.totalSite;
            TextView totalSite = ViewBindings.findChildViewById(rootView, id);
            if (totalSite == null) {
                break missingId;
            }

            id = R.id.tv_m01;
            TextView tvM01 = ViewBindings.findChildViewById(rootView, id);
            if (tvM01 == null) {
                break missingId;
            }

            id = R.id.tv_m02;
            TextView tvM02 = ViewBindings.findChildViewById(rootView, id);
            if (tvM02 == null) {
                break missingId;
            }

            id = R.id.tv_m03;
            TextView tvM03 = ViewBindings.findChildViewById(rootView, id);
            if (tvM03 == null) {
                break missingId;
            }

            id = R.id.tv_m1;
            TextView tvM1 = ViewBindings.findChildViewById(rootView, id);
            if (tvM1 == null) {
                break missingId;
            }

            id = R.id.tv_m2;
            TextView tvM2 = ViewBindings.findChildViewById(rootView, id);
            if (tvM2 == null) {
                break missingId;
            }

            id = R.id.tv_m3;
            TextView tvM3 = ViewBindings.findChildViewById(rootView, id);
            if (tvM3 == null) {
                break missingId;
            }

            // A plain View lookup matches any widget type with this id, so it fails only when the
            // id is absent from the tree.
            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2_1;
            View view21 = ViewBindings.findChildViewById(rootView, id);
            if (view21 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.yearIncome;
            TextView yearIncome = ViewBindings.findChildViewById(rootView, id);
            if (yearIncome == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView; any other root type throws
            // ClassCastException before a binding is built.
            return new FragmentAssetsBinding((ScrollView) rootView, abnormalSite, dayIncome,
                    gateway, inverter, iv1, iv2, iv3, mc1, mc2, mc3, mc4, mc5, monthIncome,
                    offlineSite, onlineSite, powerStation, totalIncome, totalSite, tvM01, tvM02,
                    tvM03, tvM1, tvM2, tvM3, view1, view21, yearIncome);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is raised as a NullPointerException, so a caller catching only other exception
        // types will not intercept a layout that lacks one of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
