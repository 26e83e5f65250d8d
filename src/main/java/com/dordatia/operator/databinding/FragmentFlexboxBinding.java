/*
 * Binds the views of the fragment_flexbox layout into one object. inflate builds the view tree and
 * hands it to bind. bind looks up five required children by ID, stops at the first one that is
 * absent, and otherwise stores them together with the root. Callers use getRoot for the fragment's
 * view and the public fields for the two buttons, the guideline and the two lists.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFlexboxBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton confirm;

    /**
     * Not looked up by ID: bind passes the root itself for both this field and rootView, so the
     * two always refer to one view.
     */
    public final ConstraintLayout container;

    public final Guideline guideline1;

    public final RecyclerView leftRV;

    public final MaterialButton reset;

    public final RecyclerView rightRV;

    private FragmentFlexboxBinding(ConstraintLayout rootView, MaterialButton confirm, ConstraintLayout container, Guideline guideline1, RecyclerView leftRV, MaterialButton reset, RecyclerView rightRV) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.container = container;
        this.guideline1 = guideline1;
        this.leftRV = leftRV;
        this.reset = reset;
        this.rightRV = rightRV;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFlexboxBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against the parent so that its layout params apply, but attaches by hand only when
     * z is true. A true z with a null viewGroup fails at addView.
     */
    public static FragmentFlexboxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_flexbox, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFlexboxBinding bind(View view) {
        // id always holds the last ID tried, so when a lookup returns null the message after the
        // nested ifs names that view.
        int id=com.zeninfor.operator.YaskawaPro.R.id.confirm;
        MaterialButton mbtn = (MaterialButton) ViewBindings.findChildViewById(view, com.zeninfor.operator.YaskawaPro.R.id.confirm);
        if (mbtn != null) {
            // The cast runs only after confirm is found. A root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.guideline1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline1);
            if (guideline != null) {
                id = com.zeninfor.operator.YaskawaPro.R.id.leftRV;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.zeninfor.operator.YaskawaPro.R.id.leftRV);
                if (recyclerView != null) {
                    id = com.zeninfor.operator.YaskawaPro.R.id.reset;
                    MaterialButton mbtnReset = (MaterialButton) ViewBindings.findChildViewById(view, com.zeninfor.operator.YaskawaPro.R.id.reset);
                    if (mbtnReset != null) {
                        id=com.zeninfor.operator.YaskawaPro.R.id.rightRV;
                        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, com.zeninfor.operator.YaskawaPro.R.id.rightRV);
                        if (rv != null) {
                            return new FragmentFlexboxBinding(constraintLayout, mbtn, constraintLayout, guideline, recyclerView, mbtnReset,rv);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String format = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(format));
    }
}
