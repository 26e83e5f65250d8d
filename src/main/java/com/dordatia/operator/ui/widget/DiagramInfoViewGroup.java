/*
 * A compound view that inflates a layout of three text views (a count, a tag label and a unit)
 * into itself and offers one setter for each text.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

public class DiagramInfoViewGroup extends RelativeLayout {

    /**
     * Package-visible fields let the binding class in this package assign them directly.
     */
    @BindView(R.id.count_tv)
    MyTextView mCountTv;
    @BindView(R.id.tag_tv)
    MyTextView mTagTv;
    @BindView(R.id.unit_tv)
    MyTextView mUnitTv;

    public void setTagInfo(String tagInfo){
        mTagTv.setText(tagInfo);
    }

    public void setCountTv(String countInfo){
        mCountTv.setText(countInfo);
    }

    public void setUnitTv(String unitInfo){
        mUnitTv.setText(unitInfo);
    }

    public DiagramInfoViewGroup(Context context) {
        this(context,null);
    }

    public DiagramInfoViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DiagramInfoViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view. Binding contentView therefore fills this instance's fields, and the setters depend
        // on that having happened in the constructor.
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View contentView = inflater.inflate(R.layout.view_diagram_info,this,true);
        ButterKnife.bind(contentView);
    }
}
