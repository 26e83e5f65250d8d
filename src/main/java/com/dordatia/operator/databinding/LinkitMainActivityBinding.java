/*
 * Binds the linkit_main_activity layout, whose RelativeLayout root holds an edit container with an
 * EditText, several text views, a custom toolbar and a status view. inflate builds the layout
 * detached from any parent, adds it to the parent afterwards only on request, and passes the root
 * to bind. bind checks eight ids one after another and stops at the first one with no matching
 * child. It reports that id by resource name in a NullPointerException; otherwise it returns a
 * binding with every view set. The views are exposed as public final fields that callers read
 * directly.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class LinkitMainActivityBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout, and bind requires it to be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout editLL;
    @NonNull
    public final EditText editView;
    @NonNull
    public final TextView line0;
    @NonNull
    public final TextView line1TV;
    @NonNull
    public final TextView resetTV;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView topHintTV;
    @NonNull
    public final StatusViewKitkat viewStatus;

    private LinkitMainActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout editLL, @NonNull EditText editView, @NonNull TextView line0,
            @NonNull TextView line1TV, @NonNull TextView resetTV, @NonNull MyToolBar toolbar,
            @NonNull TextView topHintTV, @NonNull StatusViewKitkat viewStatus) {
        this.rootView = rootView;
        this.editLL = editLL;
        this.editView = editView;
        this.line0 = line0;
        this.line1TV = line1TV;
        this.resetTV = resetTV;
        this.toolbar = toolbar;
        this.topHintTV = topHintTV;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkitMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and attach set to false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkitMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so that root is the inflated layout itself; attaching is done
        // separately below, and only when asked.
        View root = inflater.inflate(R.layout.linkit_main_activity, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent=true throws NullPointerException here,
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkitMainActivityBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup can name it.
        int id;
        // The labeled block collects all eight views, and a break out of it means one of them was
        // missing.
        missingId: {
            id = R.id.editLL;
            LinearLayout editLL = ViewBindings.findChildViewById(rootView, id);
            if (editLL == null) {
                break missingId;
            }

            id = R.id.editView;
            EditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.line0;
            TextView line0 = ViewBindings.findChildViewById(rootView, id);
            if (line0 == null) {
                break missingId;
            }

            id = R.id.line1TV;
            TextView line1TV = ViewBindings.findChildViewById(rootView, id);
            if (line1TV == null) {
                break missingId;
            }

            id = R.id.resetTV;
            TextView resetTV = ViewBindings.findChildViewById(rootView, id);
            if (resetTV == null) {
                break missingId;
            }

            // The toolbar id is taken from a different R class than its neighbours, but it is
            // still looked up under the same rootView.
            id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
            MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topHintTV;
            TextView topHintTV = ViewBindings.findChildViewById(rootView, id);
            if (topHintTV == null) {
                break missingId;
            }

            id = R.id.view_status;
            StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // If rootView is not a RelativeLayout, this cast fails with ClassCastException.
            return new LinkitMainActivityBinding((RelativeLayout) rootView, editLL, editView,
                    line0, line1TV, resetTV, toolbar, topHintTV, viewStatus);
        }
        // This is reached only through a break, and id names the lookup that failed, so a missing
        // toolbar reports the resource name of the toolbar id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
