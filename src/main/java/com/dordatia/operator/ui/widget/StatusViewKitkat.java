/*
 * Spacer view whose height is the system status bar height on Android 4.4 (KitKat) and later, and
 * zero on older versions. Its width follows the parent's measure spec. It starts GONE, so it takes
 * no space until a caller makes it visible.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class StatusViewKitkat extends View {

    /**
     * getStatusBarHeight:(获取状态栏高度). <br/>
     *
     * @return statusBarHeight
     */
    public int getStatusBarHeight() {
        int result = 0;
        // The height is looked up by name in the framework's own resources, so it matches the
        // device it runs on.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public StatusViewKitkat(Context context) {
        this(context, null);
    }

    public StatusViewKitkat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusViewKitkat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spec size is used whatever its mode, and the height is forced regardless of what
            // the parent allows.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getStatusBarHeight());
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

}
