/*
 * Wraps the views of the link_list_layout resource as typed fields: a back image, a dividing line,
 * a tab layout, a plain view and two ViewPager2 pagers. inflate adds the layout's views directly
 * into a parent the caller supplies, then passes that parent to bind, so the parent itself becomes
 * the binding's root. bind looks up each child by id in a fixed order. It returns a binding
 * holding all six views, or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class LinkListLayoutBinding implements ViewBinding {
    /**
     * This is the parent container the views were found under, not a separately inflated layout
     * root, and getRoot returns it unchanged.
     */
    private final View rootView;
    @NonNull
    public final AppCompatImageView backIv;
    @NonNull
    public final View dividingLine;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View view;
    @NonNull
    public final ViewPager2 vp1;
    @NonNull
    public final ViewPager2 vp2;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded.
     */
    private LinkListLayoutBinding(@NonNull View view,
            @NonNull AppCompatImageView backIv, @NonNull View dividingLine,
            @NonNull TabLayout tabLayout, @NonNull View view2, @NonNull ViewPager2 vp1,
            @NonNull ViewPager2 vp2) {
        this.rootView = view;
        this.backIv = backIv;
        this.dividingLine = dividingLine;
        this.tabLayout = tabLayout;
        this.view = view2;
        this.vp1 = vp1;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // any inflation takes place.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so they become parent's children and bind can find them there.
        inflater.inflate(R.layout.link_list_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static LinkListLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup can name it.
        int id;
        // Any failed lookup breaks out of this block, so only a complete set of views reaches the
        // return inside it.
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

            // This id comes from a different R class than the other lookups, but the search still
            // runs under the same rootView.
            id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.vp1;
            ViewPager2 vp1 = ViewBindings.findChildViewById(rootView, id);
            if (vp1 == null) {
                break missingId;
            }

            id = R.id.vp2;
            ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
            if (vp2 == null) {
                break missingId;
            }

            return new LinkListLayoutBinding(rootView, backIv, dividingLine, tabLayout, view2, vp1,
                    vp2);
        }
        // This is reached only after a break, when id still holds the id of the view that was not
        // found; for example, a missing vp1 puts the resource name of R.id.vp1 into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
