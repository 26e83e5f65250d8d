/*
 * ButterKnife binding that stores the three text views of ChartStatisticsView's layout on the
 * view's fields and clears them on unbind.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class ChartStatisticsView_ViewBinding implements Unbinder {
    private ChartStatisticsView target;

    /**
     * A view binds itself, so the target is also the root searched for the ids.
     */
    public ChartStatisticsView_ViewBinding(ChartStatisticsView target) {
        this(target, target);
    }

    public ChartStatisticsView_ViewBinding(ChartStatisticsView target, View source) {
        this.target = target;

        target.mValueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'mValueTv'", MyTextView.class);
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", MyTextView.class);
        target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", MyTextView.class);
    }

    @Override
    public void unbind() {
        ChartStatisticsView target = this.target;
        // target is set to null first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mValueTv = null;
        target.mUnitTv = null;
        target.mTagTv = null;
    }
}
