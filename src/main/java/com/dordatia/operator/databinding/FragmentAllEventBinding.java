/*
 * Binds a LinearLayout screen to its DropDownMenu and AppCompat SearchView so screen code can
 * reach both as typed fields. The inflate overloads create the tree and hand its root to bind.
 * bind looks the two children up in order and builds the binding only if both exist; otherwise it
 * throws with the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.util.DropDownMenu;

public final class FragmentAllEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DropDownMenu dropDownMenu;

    @NonNull
    public final SearchView searchView;

    private FragmentAllEventBinding(@NonNull LinearLayout rootView,
            @NonNull DropDownMenu dropDownMenu, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.dropDownMenu = dropDownMenu;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and false keeps the return value as the
        // layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_all_event, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllEventBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps out of this labeled block to the error path. Reaching the
        // return inside means both views were found.
        missingId: {
            id = com.zeninfor.operator.YaskawaPro.R.id.dropDownMenu;
            DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
            if (dropDownMenu == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.searchView;
            // The lookup result is cast to the AppCompat SearchView type, so a different widget
            // class under this id throws ClassCastException instead of reaching the null check.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new FragmentAllEventBinding((LinearLayout) rootView, dropDownMenu, searchView);
        }
        // id still holds the failed lookup's id here, and getResourceName renders it by name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
