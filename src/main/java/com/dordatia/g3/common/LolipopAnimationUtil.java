/*
 * Gives views touch-feedback backgrounds and a reveal animation. The ripple helpers read a
 * drawable from a theme attribute and make the view clickable. The compat variant uses the
 * borderless attribute on Android 5.0 and above, and a bundled circle selector drawable below
 * that.
 */
package com.dordatia.g3.common;

import android.animation.Animator;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.dordatia.operator.R;

/**
 * setCircularReveal shows a view with a circle that grows from its center.
 */
public class LolipopAnimationUtil {
    /**
     * set item ripple background
     */
    public static void setRippleBackground(View v) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = v.getContext().getTheme().obtainStyledAttributes(attrs);
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        // The array holds a single attribute, so the drawable is at index 0. The TypedArray comes
        // from a shared pool, so it is recycled as soon as the drawable has been read.
        typedArray.recycle();
        v.setBackground(backgroundDrawable);
        // Clickable is set so the view receives the press states that drive the ripple.
        v.setClickable(true);
    }

    /**
     * set item ripple background with borderless effect
     */
    public static void setRippleBackgroundBorderlessCompat(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setRippleBackgroundBorderless(view);
        } else {
            view.setBackground(view.getResources().getDrawable(R.drawable.selector_circle_black_view));
            view.setClickable(true);
        }
    }

    /**
     * set item ripple background with borderless effect for android 5 or higher devices
     */
    private static void setRippleBackgroundBorderless(View v) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray typedArray = v.getContext().getTheme().obtainStyledAttributes(attrs);
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
        v.setBackground(backgroundDrawable);
        v.setClickable(true);
    }


    public static void setCircularReveal(View view) {
        // The end radius is the larger side, which reaches past every corner. For a 200x100 view
        // the center is (100,50) and the radius is 200, while the farthest corner is about 112
        // away. An unmeasured view has both sizes at 0, so nothing is revealed.
        Animator anim =
                ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0, (float) Math.max(view.getWidth(), view.getHeight()));
        // The view is made visible before start so the clipped circle draws from the first frame.
        view.setVisibility(View.VISIBLE);
        anim.start();
    }
}
