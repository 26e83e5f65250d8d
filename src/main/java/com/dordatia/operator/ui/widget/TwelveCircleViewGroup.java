/*
 * Lays out twelve circle children around an oval, like the hours on a clock face, and lets one of
 * them be marked as selected. The constructor creates and adds the circles, then waits for the
 * first global layout to learn this view's measured size, and positions and sizes each circle from
 * it. setSelectedPosition then changes only the selected state of the circles built there, so it
 * only does anything once the constructor has filled the list.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dordatia.operator.R;
import com.j1adong.library.ui.ColorCircleView;
import com.j1adong.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TwelveCircleViewGroup extends FrameLayout {
    /**
     * Holds the twelve circles in clock order; index 0 is the top position, and indexes go
     * clockwise.
     */
    List<ColorCircleView> list = new ArrayList<>();
    private int width, height;

    public TwelveCircleViewGroup(Context context) {
        this(context, null);
    }

    public TwelveCircleViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwelveCircleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        for (int i = 0; i < 12; i++) {
            ColorCircleView colorCircleView = new ColorCircleView(getContext());
            list.add(colorCircleView);
            addView(colorCircleView);
        }

        // Arrange the twelve circles like clock positions once the size is known
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first because the setLayoutParams calls below trigger
                // another layout pass, which would otherwise run this placement again on every
                // pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // A dp2px(10) margin is taken off both sides so circles on the right and bottom
                // edges stay inside the view.
                height = getMeasuredHeight() - DensityUtils.dp2px(getContext(), 10);
                width = getMeasuredWidth() - DensityUtils.dp2px(getContext(), 10);

                for (int i = 0; i < 12; i++) {
                    ColorCircleView childAt = list.get(i);
                    // Each step is 30 degrees; i = 3 gives PI/2, the three o'clock position.
                    double v = Math.PI / 6 * i;
                    // X is centre plus 0.9 of the half-width times sin, so with width 200, i = 0
                    // gives x = 100 and i = 3 gives 100 + 90 = 190; width / 2 is integer division,
                    // so an odd width rounds down.
                    childAt.setX((float) (width / 2 + (width / 2 * 0.9) * Math.sin(v)));
                    // Y subtracts the cosine term so that i = 0 lands at the top and angles
                    // increase clockwise on screen, where y grows downward.
                    childAt.setY((float) (height / 2 - (height / 2 * 0.9) * Math.cos(v)));
                    childAt.setCircleBackgroundColor(getResources().getColor(R.color.light_grey));
                    LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();

                    layoutParams.width = DensityUtils.dp2px(getContext(), 15);
                    layoutParams.height = DensityUtils.dp2px(getContext(), 15);

                    childAt.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void setSelectedPosition(int position) {
        // An index outside 0..11 is ignored and leaves the previous selection as it was; a valid
        // index selects that circle and deselects all others.
        if (position >= 0 && position <= list.size() - 1) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setCircleSelected(true);
                } else {
                    list.get(i).setCircleSelected(false);
                }
            }
        }
    }
}
