/*
 * Gives typed access to the checkTrueIV image view and valueTV text view in the
 * item_select_baud_rate layout, whose root is a LinearLayout. inflate builds the tree detached,
 * optionally adds it to a parent, and calls bind. bind looks up the image first, then the text,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemSelectBaudRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkTrueIV;

    @NonNull
    public final TextView valueTV;

    /**
     * The constructor is private, so a binding is built only by bind with both views confirmed
     * present.
     */
    private ItemSelectBaudRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkTrueIV,
            @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.checkTrueIV = checkTrueIV;
        this.valueTV = valueTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectBaudRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectBaudRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the call returns the layout root rather than
        // the parent; bind needs that root.
        View root = inflater.inflate(R.layout.item_select_baud_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectBaudRateBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block leaves id holding the id of the view that was not found, which
        // the throw below reports.
        missingId: {
            id = R.id.checkTrueIV;
            // Typed as ImageView; a view with this id but an incompatible class fails with
            // ClassCastException here.
            ImageView checkTrueIV = ViewBindings.findChildViewById(rootView, id);
            if (checkTrueIV == null) {
                break missingId;
            }

            id = R.id.valueTV;
            TextView valueTV = ViewBindings.findChildViewById(rootView, id);
            if (valueTV == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed.
            return new ItemSelectBaudRateBinding((LinearLayout) rootView, checkTrueIV, valueTV);
        }
        // If checkTrueIV is missing the message ends in id/checkTrueIV, since that lookup comes
        // first and breaks before valueTV is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
