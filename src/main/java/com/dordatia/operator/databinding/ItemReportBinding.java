/*
 * Binds the item_report layout, whose root is an EasySwipeMenuLayout, to one final field per view,
 * so callers reach each child without repeated lookups. Both inflate overloads build the view tree
 * without attaching it, add it to the parent only on request, and pass the root to bind. bind can
 * also be called directly on a view already inflated from this layout. It resolves fourteen
 * children in a fixed order and throws on the first one that is absent. The root is exposed twice,
 * through getRoot and through clRoot, and instances hold no other state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout;

public final class ItemReportBinding implements ViewBinding {
    @NonNull
    private final EasySwipeMenuLayout rootView;

    @NonNull
    public final EasySwipeMenuLayout clRoot;

    @NonNull
    public final TextView commercialTotalIncomePresent;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView otherTotalIncomePresent;

    @NonNull
    public final TextView residentialTotalIncomePresent;

    @NonNull
    public final LinearLayout right;

    @NonNull
    public final TextView totalIncome;

    @NonNull
    public final TextView tv32;

    @NonNull
    public final TextView tv33;

    @NonNull
    public final TextView tv34;

    @NonNull
    public final TextView tv35;

    @NonNull
    public final TextView tv36;

    @NonNull
    public final TextView tvUpdateTime;

    @NonNull
    public final TextView updateTv;

    /**
     * The constructor is private, so instances come only from bind after every child has been
     * found; it only stores the references it is given.
     */
    private ItemReportBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull EasySwipeMenuLayout clRoot,
            @NonNull TextView commercialTotalIncomePresent, @NonNull ConstraintLayout content,
            @NonNull TextView deleteTv, @NonNull TextView otherTotalIncomePresent,
            @NonNull TextView residentialTotalIncomePresent, @NonNull LinearLayout right,
            @NonNull TextView totalIncome, @NonNull TextView tv32, @NonNull TextView tv33,
            @NonNull TextView tv34, @NonNull TextView tv35, @NonNull TextView tv36,
            @NonNull TextView tvUpdateTime, @NonNull TextView updateTv) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.commercialTotalIncomePresent = commercialTotalIncomePresent;
        this.content = content;
        this.deleteTv = deleteTv;
        this.otherTotalIncomePresent = otherTotalIncomePresent;
        this.residentialTotalIncomePresent = residentialTotalIncomePresent;
        this.right = right;
        this.totalIncome = totalIncome;
        this.tv32 = tv32;
        this.tv33 = tv33;
        this.tv34 = tv34;
        this.tv35 = tv35;
        this.tv36 = tv36;
        this.tvUpdateTime = tvUpdateTime;
        this.updateTv = updateTv;
    }

    @Override
    @NonNull
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with false, so the XML root's layout params are not resolved
        // against any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, because inflating with attachToRoot true would return the
        // parent instead of the new root. When attachToParent is true the root is added afterwards
        // with addView, and in both cases bind receives the inflated root.
        View root = inflater.inflate(R.layout.item_report, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the one-argument overload
            // passes null together with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View rootView) {
        // Holds the resource id of the lookup in progress, so after a break it names exactly the
        // child that was not found.
        int id;
        // The labeled block lets every failed lookup jump to the shared error path below. The
        // block ends in a return, so the code after it runs only after a break.
        missingId: {
            // The root is cast rather than looked up, so a root that is not an EasySwipeMenuLayout
            // fails here with ClassCastException, not with the missing-view message.
            EasySwipeMenuLayout clRoot = (EasySwipeMenuLayout) rootView;

            id = com.zeninfor.operator.YaskawaPro.R.id.commercialTotalIncomePresent;
            // findChildViewById returns null when no descendant has the id. A child with the id
            // but a different view class fails with ClassCastException at this assignment instead.
            TextView commercialTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
            if (commercialTotalIncomePresent == null) {
                break missingId;
            }

            // Lookups run in declaration order, so if both content and tv36 were absent the
            // exception would name content, the first failure.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delete_tv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.otherTotalIncomePresent;
            TextView otherTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
            if (otherTotalIncomePresent == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.residentialTotalIncomePresent;
            TextView residentialTotalIncomePresent = ViewBindings.findChildViewById(rootView, id);
            if (residentialTotalIncomePresent == null) {
                break missingId;
            }

            id = R.id.right;
            LinearLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.totalIncome;
            TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
            if (totalIncome == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.tv_32;
            TextView tv32 = ViewBindings.findChildViewById(rootView, id);
            if (tv32 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.tv_33;
            TextView tv33 = ViewBindings.findChildViewById(rootView, id);
            if (tv33 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.tv_34;
            TextView tv34 = ViewBindings.findChildViewById(rootView, id);
            if (tv34 == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.tv_35;
            TextView tv35 = ViewBindings.findChildViewById(rootView, id);
            if (tv35 == null) {
                break missingId;
            }

            id = R.id.tv_36;
            TextView tv36 = ViewBindings.findChildViewById(rootView, id);
            if (tv36 == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            id = R.id.update_tv;
            TextView updateTv = ViewBindings.findChildViewById(rootView, id);
            if (updateTv == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; rootView is cast again for the
            // root field, giving the same object as clRoot.
            return new ItemReportBinding((EasySwipeMenuLayout) rootView, clRoot, commercialTotalIncomePresent,
                    content, deleteTv, otherTotalIncomePresent, residentialTotalIncomePresent, right, totalIncome,
                    tv32, tv33, tv34, tv35, tv36, tvUpdateTime, updateTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a layout
        // lacking update_tv produces a message ending in id/update_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind or inflate either get a binding
        // with every field set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
