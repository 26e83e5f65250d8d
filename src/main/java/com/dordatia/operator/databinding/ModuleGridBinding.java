/*
 * Binds the module_grid layout, a RelativeLayout root holding one GridView. inflate builds the
 * layout, adds it to a parent only when asked, and hands the root to bind, which finds the grid or
 * throws a NullPointerException naming its id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ModuleGridBinding implements ViewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final GridView gridview;

    private ModuleGridBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridview) {
        this.rootView = rootView;
        this.gridview = gridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false returns the layout's own root, so bind receives the RelativeLayout and not
        // the parent.
        View root = inflater.inflate(R.layout.module_grid, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleGridBinding bind(@NonNull View rootView) {
        // The single lookup needs no labeled block, and the same id is reused in the error
        // message.
        GridView gridview = ViewBindings.findChildViewById(rootView, R.id.gridview);
        if (gridview == null) {
            String missingId = rootView.getResources().getResourceName(R.id.gridview);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ModuleGridBinding((RelativeLayout) rootView, gridview);
    }
}
