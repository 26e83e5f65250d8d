/*
 * Fills the three text-view fields of a DiagramInfoViewGroup by looking them up by id in a source
 * view, and sets them back to null on unbind.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class DiagramInfoViewGroup_ViewBinding implements Unbinder {

    private DiagramInfoViewGroup target;

    public DiagramInfoViewGroup_ViewBinding(DiagramInfoViewGroup target) {
        this(target, target);
    }

    public DiagramInfoViewGroup_ViewBinding(DiagramInfoViewGroup target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a MyTextView, and the quoted
        // field name appears in the error message.
        target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", MyTextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", MyTextView.class);
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", MyTextView.class);
    }

    @Override
    public void unbind() {
        DiagramInfoViewGroup target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagTv = null;
        target.mCountTv = null;
        target.mUnitTv = null;
    }
}
