/*
 * Holds the views of the linkit_dialog_layout resource: a LinearLayout root with title, icon,
 * content, OK and cancel text views, plus a split line. Both inflate overloads build the layout
 * and pass its root to bind. bind finds each child by id and returns the binding, or throws a
 * NullPointerException naming the first missing id. The single-argument overload inflates with no
 * parent, so its result is detached from any container.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class LinkitDialogLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type before storing it.
     */
    private final LinearLayout rootView;
    @NonNull
    public final MyTextView cancelTv;
    @NonNull
    public final MyTextView contentTv;
    @NonNull
    public final MyTextView iconTv;
    @NonNull
    public final MyTextView okTv;
    @NonNull
    public final View splitLine;
    @NonNull
    public final MyTextView titleTv;

    private LinkitDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull MyTextView cancelTv,
            @NonNull MyTextView contentTv, @NonNull MyTextView iconTv, @NonNull MyTextView okTv,
            @NonNull View splitLine, @NonNull MyTextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.contentTv = contentTv;
        this.iconTv = iconTv;
        this.okTv = okTv;
        this.splitLine = splitLine;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no container layout params and nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach=false keeps the returned View as the layout's own root rather than
        // parent, so bind searches the dialog layout; a non-null parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.linkit_dialog_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkitDialogLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup can name it.
        int id;
        // Lookups run in field order, and the first null skips the rest and falls through to the
        // throw below.
        missingId: {
            id = R.id.cancel_tv;
            MyTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            MyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.icon_tv;
            MyTextView iconTv = ViewBindings.findChildViewById(rootView, id);
            if (iconTv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            MyTextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.split_line;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.title_tv;
            MyTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException even though
            // all six lookups succeeded.
            return new LinkitDialogLayoutBinding((LinearLayout) rootView, cancelTv, contentTv,
                    iconTv, okTv, splitLine, titleTv);
        }
        // id still holds the id of the failed lookup, for example R.id.ok_tv when okTv was null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
