/*
 * Binds the item_select_center layout, a LinearLayout root with one valueTV text view, to a
 * binding object. inflate creates the tree detached, adds it to a parent when attachToParent is
 * true, and passes the root to bind. bind looks up valueTV and throws naming the id if it is
 * absent.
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

public final class ItemSelectCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView valueTV;

    /**
     * The constructor is private; bind is its only caller and passes a valueTV it has already
     * checked for null.
     */
    private ItemSelectCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.valueTV = valueTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself, which is what bind
        // needs even after addView attaches it.
        View root = inflater.inflate(R.layout.item_select_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectCenterBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only way to reach the code after this block is a missing
        // valueTV.
        missingId: {
            id = R.id.valueTV;
            TextView valueTV = ViewBindings.findChildViewById(rootView, id);
            if (valueTV == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException here, after valueTV
            // was found.
            return new ItemSelectCenterBinding((LinearLayout) rootView, valueTV);
        }
        // The exception carries the full resource name of valueTV rather than the bare number, so
        // the message ends in id/valueTV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
