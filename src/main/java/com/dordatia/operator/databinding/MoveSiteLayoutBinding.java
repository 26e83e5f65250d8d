/*
 * Binds the move_site_layout resource: a back image, a dividing line, a tab layout, three
 * LinearLayout containers, three RecyclerViews, three text views and a no-data text view. inflate
 * places the layout's views directly into a parent the caller supplies and binds that parent, so
 * the parent becomes the root. bind runs thirteen lookups in a fixed order and stops at the first
 * missing view, throwing a NullPointerException with that view's resource name; otherwise it
 * returns a binding with every field set. The ids come from three different R classes, and all of
 * them are searched under the same root.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class MoveSiteLayoutBinding implements ViewBinding {
    /**
     * This holds the parent passed to inflate, or whatever view was given to bind, and is kept as
     * a plain View.
     */
    private final View rootView;
    @NonNull
    public final AppCompatImageView backIv;
    @NonNull
    public final View dividingLine;
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final LinearLayout ll3;
    @NonNull
    public final AppCompatTextView noDataTv;
    @NonNull
    public final RecyclerView rv1;
    @NonNull
    public final RecyclerView rv2;
    @NonNull
    public final RecyclerView rv3;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView tv1;
    @NonNull
    public final AppCompatTextView tv2;
    @NonNull
    public final AppCompatTextView tv3;

    /**
     * The constructor is private, so instances come only from bind after all thirteen lookups
     * succeeded; its parameters follow the field order.
     */
    private MoveSiteLayoutBinding(@NonNull View view, @NonNull AppCompatImageView backIv,
            @NonNull View dividingLine, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
            @NonNull LinearLayout ll3, @NonNull AppCompatTextView noDataTv,
            @NonNull RecyclerView rv1, @NonNull RecyclerView rv2, @NonNull RecyclerView rv3,
            @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tv1,
            @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3) {
        this.rootView = view;
        this.backIv = backIv;
        this.dividingLine = dividingLine;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.noDataTv = noDataTv;
        this.rv1 = rv1;
        this.rv2 = rv2;
        this.rv3 = rv3;
        this.tabLayout = tabLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MoveSiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with message "parent" before inflation begins.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, LayoutInflater attaches the inflated views to parent, so binding
        // parent next finds them as its descendants.
        inflater.inflate(R.layout.move_site_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static MoveSiteLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup can name it.
        int id;
        // Each null result breaks out of this block, and views after the failed one are never
        // looked up.
        missingId: {
            id = R.id.backIv;
            AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.dividingLine;
            View dividingLine = ViewBindings.findChildViewById(rootView, id);
            if (dividingLine == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.noDataTv;
            AppCompatTextView noDataTv = ViewBindings.findChildViewById(rootView, id);
            if (noDataTv == null) {
                break missingId;
            }

            id = R.id.rv1;
            RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
            if (rv1 == null) {
                break missingId;
            }

            id = R.id.rv2;
            RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
            if (rv2 == null) {
                break missingId;
            }

            id = R.id.rv3;
            RecyclerView rv3 = ViewBindings.findChildViewById(rootView, id);
            if (rv3 == null) {
                break missingId;
            }

            // The tabLayout id comes from a different R class than the ll and rv ids, but it is
            // looked up under the same rootView.
            id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The id for tv1 comes from yet another R class, different from the ones used for tv2
            // and tv3.
            id = com.dordatia.common.R.id.tv1;
            AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
            AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            // No cast is needed because the root is stored as a plain View, so any container type
            // can serve as the root.
            return new MoveSiteLayoutBinding(rootView, backIv, dividingLine, ll1, ll2, ll3,
                    noDataTv, rv1, rv2, rv3, tabLayout, tv1, tv2, tv3);
        }
        // id holds the last id tried; with tabLayout missing, for example, the message carries the
        // resource name of the tabLayout id, and the tv1 to tv3 lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
