/*
 * Binds the list_dialog_item layout, a LinearLayout root that holds one TextView for the item
 * text. inflate builds the layout detached unless asked to attach it, then calls bind, which finds
 * the text view or throws a NullPointerException naming its id.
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

public final class ListDialogItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    @NonNull
    public final TextView listItemText;

    private ListDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView listItemText) {
        this.rootView = rootView;
        this.listItemText = listItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false keeps root as the item's own root, and a non-null parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.list_dialog_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDialogItemBinding bind(@NonNull View rootView) {
        // With only one view there is no labeled block, and the same id serves both the lookup and
        // the error message.
        TextView listItemText = ViewBindings.findChildViewById(rootView, R.id.list_item_text);
        if (listItemText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.list_item_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ListDialogItemBinding((LinearLayout) rootView, listItemText);
    }
}
