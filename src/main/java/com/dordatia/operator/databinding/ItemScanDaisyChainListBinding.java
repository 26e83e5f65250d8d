/*
 * Holds typed references to the nameTV and valueTV text views inside the
 * item_scan_daisy_chain_list layout, whose root is a LinearLayout. Either inflate path ends in
 * bind, which looks up the two children in order. If one is missing it throws an exception naming
 * it, so a binding is never created with null fields.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemScanDaisyChainListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTV;

    @NonNull
    public final TextView valueTV;

    /**
     * The constructor is private; bind is its only caller and supplies views it has already
     * checked for null.
     */
    private ItemScanDaisyChainListBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTV,
            @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.nameTV = nameTV;
        this.valueTV = valueTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanDaisyChainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanDaisyChainListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the new root, not the parent, is returned and can be
        // bound.
        View root = inflater.inflate(R.layout.item_scan_daisy_chain_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanDaisyChainListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding that child's id, which
        // the code after the block reports.
        missingId: {
            id = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            // nameTV is checked first, so if both children are absent the message names nameTV.
            id = R.id.valueTV;
            TextView valueTV = ViewBindings.findChildViewById(rootView, id);
            if (valueTV == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after both lookups succeed, so a wrong root type
            // shows up as ClassCastException here.
            return new ItemScanDaisyChainListBinding((LinearLayout) rootView, nameTV, valueTV);
        }
        // Resolves the numeric id to its full resource name for the exception message, ending in
        // id/valueTV when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
