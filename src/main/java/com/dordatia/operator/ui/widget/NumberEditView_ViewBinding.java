/*
 * Connects NumberEditView's fields and click handlers to the views in its layout. It finds
 * reduce_tv, number_edit and plus_tv, casts them to MyTextView, and routes clicks on reduce and
 * plus to doReduce and doPlus. It keeps the two clickable views so that unbind can detach their
 * listeners and clear the target's fields.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class NumberEditView_ViewBinding implements Unbinder {
    private NumberEditView target;

    private View view7f0904a8;
    private View view7f090460;

    public NumberEditView_ViewBinding(NumberEditView target) {
        // The view is used as its own source for the lookups.
        this(target, target);
    }

    public NumberEditView_ViewBinding(final NumberEditView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, quoting the given description, if the id is not present under
        // source.
        view = Utils.findRequiredView(source, R.id.reduce_tv, "field 'mReduceTv' and method 'doReduce'");
        target.mReduceTv = Utils.castView(view, R.id.reduce_tv, "field 'mReduceTv'", MyTextView.class);
        view7f0904a8 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap changes the number by
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReduce();
            }
        });
        target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'mNumberEdit'", MyTextView.class);
        view = Utils.findRequiredView(source, R.id.plus_tv, "field 'mPlusTv' and method 'doPlus'");
        target.mPlusTv = Utils.castView(view, R.id.plus_tv, "field 'mPlusTv'", MyTextView.class);
        view7f090460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPlus();
            }
        });
    }

    @Override
    public void unbind() {
        NumberEditView target = this.target;
        // target is cleared below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReduceTv = null;
        target.mNumberEdit = null;
        target.mPlusTv = null;

        // Removing the listeners stops the views from keeping a reference to the target.
        view7f0904a8.setOnClickListener(null);
        view7f0904a8 = null;
        view7f090460.setOnClickListener(null);
        view7f090460 = null;
    }
}
