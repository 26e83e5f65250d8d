/*
 * Binds the loading_layout resource, a ConstraintLayout root holding one ProgressBar. inflate
 * creates the layout, optionally adds it to a parent, and passes the root to bind. bind finds the
 * progress bar or throws a NullPointerException naming the id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class LoadingLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressBar;

    private LoadingLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false keeps root as the inflated ConstraintLayout, and attaching happens below
        // only on request.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        // The progress bar id comes from a different R class than the layout id, but the lookup
        // still runs under rootView.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView,
                com.zeninfor.operator.YaskawaPro.R.id.progressBar);
        if (progressBar == null) {
            // Uses the same id as the lookup, so the message names the progress bar that was not
            // found.
            String missingId = rootView.getResources()
                    .getResourceName(com.zeninfor.operator.YaskawaPro.R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new LoadingLayoutBinding((ConstraintLayout) rootView, progressBar);
    }
}
