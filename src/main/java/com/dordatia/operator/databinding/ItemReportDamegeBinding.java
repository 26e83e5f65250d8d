/*
 * Gives typed access to the four MyTextView children of the item_report_damege layout, whose root
 * is a RelativeLayout. inflate creates the tree detached, optionally adds it to a parent, and
 * passes the root to bind. bind finds the children one by one and throws a NullPointerException
 * naming the first missing id. The root is reachable only through getRoot.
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

public final class ItemReportDamegeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyTextView gatewayNameTv;

    @NonNull
    public final MyTextView gatewaySnTv;

    @NonNull
    public final MyTextView siteNameTv;

    @NonNull
    public final MyTextView tvCheck;

    /**
     * The constructor is private, so instances come only from bind after all four views were
     * found.
     */
    private ItemReportDamegeBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView gatewayNameTv,
            @NonNull MyTextView gatewaySnTv, @NonNull MyTextView siteNameTv, @NonNull MyTextView tvCheck) {
        this.rootView = rootView;
        this.gatewayNameTv = gatewayNameTv;
        this.gatewaySnTv = gatewaySnTv;
        this.siteNameTv = siteNameTv;
        this.tvCheck = tvCheck;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportDamegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportDamegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches, so the value handed to bind is always the layout root,
        // whether or not addView runs afterwards.
        View root = inflater.inflate(R.layout.item_report_damege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportDamegeBinding bind(@NonNull View rootView) {
        int id;
        // The root is not cast until the constructor call, so a root that is not a RelativeLayout
        // passes all four lookups and only then fails with ClassCastException.
        missingId: {
            id = R.id.gateway_name_tv;
            // Each lookup result is typed as MyTextView; a child with a matching id but a
            // different class fails with ClassCastException instead of the missing-view error.
            MyTextView gatewayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gatewayNameTv == null) {
                break missingId;
            }

            id = R.id.gateway_sn_tv;
            MyTextView gatewaySnTv = ViewBindings.findChildViewById(rootView, id);
            if (gatewaySnTv == null) {
                break missingId;
            }

            id = R.id.site_name_tv;
            MyTextView siteNameTv = ViewBindings.findChildViewById(rootView, id);
            if (siteNameTv == null) {
                break missingId;
            }

            id = R.id.tv_check;
            MyTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            return new ItemReportDamegeBinding((RelativeLayout) rootView, gatewayNameTv, gatewaySnTv, siteNameTv,
                    tvCheck);
        }
        // Turns the id of the failed lookup into its resource name, e.g. a missing tv_check gives
        // a message ending in id/tv_check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
