/*
 * Binds the sureIV image view and valueTV text view of the item_select_enum_values layout, whose
 * root is a LinearLayout, to final fields. Both inflate overloads inflate without attaching, add
 * the root to the parent only when asked, and pass it to bind. bind looks up sureIV, then valueTV,
 * and throws naming the first missing one. As a result, a returned binding never holds null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemSelectEnumValuesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView sureIV;

    @NonNull
    public final TextView valueTV;

    /**
     * The constructor is private, so instances exist only after bind has found both views.
     */
    private ItemSelectEnumValuesBinding(@NonNull LinearLayout rootView, @NonNull ImageView sureIV,
            @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.sureIV = sureIV;
        this.valueTV = valueTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectEnumValuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectEnumValuesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root rather than the
        // parent, and that root is bound.
        View root = inflater.inflate(R.layout.item_select_enum_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectEnumValuesBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break leaves the failing id for the throw
        // after the block.
        missingId: {
            id = R.id.sureIV;
            // findChildViewById yields null when no descendant has this id; a match of a class
            // other than ImageView fails with ClassCastException instead.
            ImageView sureIV = ViewBindings.findChildViewById(rootView, id);
            if (sureIV == null) {
                break missingId;
            }

            id = R.id.valueTV;
            TextView valueTV = ViewBindings.findChildViewById(rootView, id);
            if (valueTV == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root's LinearLayout cast happens here.
            return new ItemSelectEnumValuesBinding((LinearLayout) rootView, sureIV, valueTV);
        }
        // If both views are absent only sureIV is reported, because the block breaks at the first
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
