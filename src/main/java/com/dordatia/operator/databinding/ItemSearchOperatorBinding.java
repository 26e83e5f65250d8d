/*
 * Binds the three MyTextView children of the item_search_operator layout, whose root is a
 * RelativeLayout, to final fields. The inflate overloads inflate without attaching, add the root
 * to the parent only when asked, and pass it to bind. bind finds operator_email_tv,
 * operator_name_tv and search_result_tv in that order and throws naming the first one absent. A
 * returned binding therefore always has all three fields set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemSearchOperatorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyTextView operatorEmailTv;

    @NonNull
    public final MyTextView operatorNameTv;

    @NonNull
    public final MyTextView searchResultTv;

    /**
     * The constructor is private; only bind creates instances, after each view has been found.
     */
    private ItemSearchOperatorBinding(@NonNull RelativeLayout rootView,
            @NonNull MyTextView operatorEmailTv, @NonNull MyTextView operatorNameTv,
            @NonNull MyTextView searchResultTv) {
        this.rootView = rootView;
        this.operatorEmailTv = operatorEmailTv;
        this.operatorNameTv = operatorNameTv;
        this.searchResultTv = searchResultTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which keeps the addView branch from running.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout's own root view, which bind requires;
        // attaching happens through addView.
        View root = inflater.inflate(R.layout.item_search_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchOperatorBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the shared throw after this block can report which view
        // was missing.
        missingId: {
            id = R.id.operator_email_tv;
            // A child with this id but a class other than MyTextView fails with ClassCastException
            // at this assignment, not with the missing-view message.
            MyTextView operatorEmailTv = ViewBindings.findChildViewById(rootView, id);
            if (operatorEmailTv == null) {
                break missingId;
            }

            id = R.id.operator_name_tv;
            MyTextView operatorNameTv = ViewBindings.findChildViewById(rootView, id);
            if (operatorNameTv == null) {
                break missingId;
            }

            id = R.id.search_result_tv;
            MyTextView searchResultTv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTv == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; the root is cast to
            // RelativeLayout here and fails if the layout root is another type.
            return new ItemSearchOperatorBinding((RelativeLayout) rootView, operatorEmailTv,
                    operatorNameTv, searchResultTv);
        }
        // Converts the failing id to its resource name, e.g. a layout without search_result_tv
        // yields a message ending in id/search_result_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
