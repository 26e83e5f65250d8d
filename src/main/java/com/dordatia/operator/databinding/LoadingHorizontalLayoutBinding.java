/*
 * Binds the loading_horizontal_layout resource, whose ConstraintLayout root holds a ProgressBar
 * and a loading TextView. inflate creates the layout, attaching it to a parent only when asked,
 * and hands its root to bind. bind finds both views in order, or throws a NullPointerException
 * naming the one that is missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class LoadingHorizontalLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TextView loadingTv;

    private LoadingHorizontalLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingTv) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingTv = loadingTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false makes root the layout's own ConstraintLayout rather than the parent, and
        // that root is what bind expects.
        View root = inflater.inflate(R.layout.loading_horizontal_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent=true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingHorizontalLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup can name it.
        int id;
        // Either both lookups succeed and the block returns, or a break skips to the throw below.
        missingId: {
            // This id comes from a different R class than loadingTv's, but the lookup still
            // searches the same root.
            id = com.zeninfor.operator.YaskawaPro.R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.loadingTv;
            TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LoadingHorizontalLayoutBinding((ConstraintLayout) rootView,
                    loadingProgressBar, loadingTv);
        }
        // If the progress bar is found but loadingTv is not, id equals R.id.loadingTv and that
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
