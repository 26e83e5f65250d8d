/*
 * Applies touch-feedback backgrounds and a reveal animation to views. The bounded and borderless
 * ripples are read from the current theme's selectable-item attributes. The borderless variant
 * checks the platform version first and falls back to a drawable resource on older devices.
 */
package com.dordatia.operator.common;

import android.animation.Animator;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.dordatia.operator.R;

public class LolipopAnimationUtil {
    public static void setRippleBackground(View view) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = view.getContext().getTheme().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        // The drawable is read before recycling, because a recycled TypedArray must not be used
        // again.
        typedArray.recycle();
        view.setBackground(drawable);
        view.setClickable(true); //记得设置可以点击
    }

    /**
     * 兼容版本设置圆形点击选择
     */
    public static void setRippleBackgroundBorderlessCompat(View view) {
        // API 21 is the first level that has the borderless attribute. Below it, a fixed selector
        // drawable is used instead.
        if (Build.VERSION.SDK_INT >= 21) {
            setRippleBackgroundBorderless(view);
        } else {
            view.setBackground(view.getResources().getDrawable(R.drawable.selector_circle_black_view));
            view.setClickable(true);
        }
    }

    private static void setRippleBackgroundBorderless(View view) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray typedArray = view.getContext().getTheme().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        view.setBackground(drawable);
        view.setClickable(true);
    }

    /**
     * Reveals from the view's centre with a radius that grows from 0 to its larger side. A 200×100
     * view starts at (100, 50) and ends at radius 200. The view must already be laid out, or width
     * and height are 0 and the radius stays 0.
     */
    public static void setCircularReveal(View view) {
        Animator anim = ViewAnimationUtils.createCircularReveal(view,
                view.getWidth() / 2,
                view.getHeight() / 2,
                0,
                Math.max(view.getWidth(), view.getHeight()));

        // The view is made visible before starting, so the animation shows from its first frame.
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

}
