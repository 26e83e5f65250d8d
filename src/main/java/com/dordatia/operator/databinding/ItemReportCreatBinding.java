/*
 * Wraps the item_report_creat layout in a binding with one final field per view. The root is a
 * ConstraintLayout holding two text views, a ShapeableImageView and a CheckBox. inflate builds the
 * tree detached, adds it to a parent only on request, then delegates to bind. bind resolves the
 * four children in order and throws naming the first one missing. getRoot and clRoot return the
 * same root view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemReportCreatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView kwp;

    @NonNull
    public final TextView siteName;

    @NonNull
    public final ShapeableImageView siteStateRGB;

    @NonNull
    public final CheckBox stateCheckbox;

    /**
     * The constructor is private, so bindings exist only after bind has found every view; it just
     * stores the references.
     */
    private ItemReportCreatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull TextView kwp, @NonNull TextView siteName,
            @NonNull ShapeableImageView siteStateRGB, @NonNull CheckBox stateCheckbox) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.kwp = kwp;
        this.siteName = siteName;
        this.siteStateRGB = siteStateRGB;
        this.stateCheckbox = stateCheckbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportCreatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportCreatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the new root and not the
        // parent; the root is what bind needs.
        View root = inflater.inflate(R.layout.item_report_creat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportCreatBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the error path after the block can name whichever child
        // caused the break.
        missingId: {
            // clRoot is the root itself, cast; a root of another type raises ClassCastException
            // before any child is looked up.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.kwp;
            TextView kwp = ViewBindings.findChildViewById(rootView, id);
            if (kwp == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.siteName;
            TextView siteName = ViewBindings.findChildViewById(rootView, id);
            if (siteName == null) {
                break missingId;
            }

            id = R.id.siteStateRGB;
            ShapeableImageView siteStateRGB = ViewBindings.findChildViewById(rootView, id);
            if (siteStateRGB == null) {
                break missingId;
            }

            id = R.id.state_checkbox;
            CheckBox stateCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (stateCheckbox == null) {
                break missingId;
            }

            // Reached only with all four children found; the same root object fills both rootView
            // and clRoot.
            return new ItemReportCreatBinding((ConstraintLayout) rootView, clRoot, kwp, siteName,
                    siteStateRGB, stateCheckbox);
        }
        // Names the last id tried, so a layout lacking state_checkbox yields a message ending in
        // id/state_checkbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
