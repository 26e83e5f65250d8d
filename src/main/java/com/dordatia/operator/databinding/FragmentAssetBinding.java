/*
 * Binds a ConstraintLayout screen to a tab strip, a ViewPager2 pager, an error text view, a
 * progress bar and a Group, giving typed access to the pages, the loading state and the error
 * text. inflate builds the tree and passes its root to bind. bind resolves the five children in
 * field order and returns a binding only when all of them are present. The first absent id ends
 * the search and is named in the thrown exception.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAssetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout assetTabLayout;

    @NonNull
    public final ViewPager2 assetViewPager2;

    @NonNull
    public final AppCompatTextView errMsgTv;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * Group is a ConstraintLayout helper that applies its visibility to the views it references,
     * so one call on loadingView can show or hide several views. It is still a View, which lets
     * bind find it by id like the other children.
     */
    @NonNull
    public final Group loadingView;

    private FragmentAssetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout assetTabLayout, @NonNull ViewPager2 assetViewPager2,
            @NonNull AppCompatTextView errMsgTv, @NonNull ProgressBar loadingProgressBar,
            @NonNull Group loadingView) {
        this.rootView = rootView;
        this.assetTabLayout = assetTabLayout;
        this.assetViewPager2 = assetViewPager2;
        this.errMsgTv = errMsgTv;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root receives no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Passing false returns the
        // layout root itself, which bind needs, instead of the parent.
        View root = inflater.inflate(R.layout.fragment_asset, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a break leaves the block it still names
        // the view that was not found.
        int id;
        missingId: {
            id = com.zeninfor.operator.YaskawaPro.R.id.assetTabLayout;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when the id is absent.
            TabLayout assetTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (assetTabLayout == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.assetViewPager2;
            ViewPager2 assetViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (assetViewPager2 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.errMsgTv;
            AppCompatTextView errMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (errMsgTv == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.loadingView;
            // The Group is looked up last. If both errMsgTv and loadingView are missing, only
            // errMsgTv, the earlier one, is reported.
            Group loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentAssetBinding((ConstraintLayout) rootView, assetTabLayout,
                    assetViewPager2, errMsgTv, loadingProgressBar, loadingView);
        }
        // getResourceName converts the numeric id to its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
