package com.dordatia.operator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows on the phone the tests use (360 x 740 dp): each shown view with an id, its
 * place and size, and the faults a user meets - a view of 0 px, one off the screen (and not in a
 * list or scroll view that brings it in), a control with neither word nor picture - and touches
 * given as the finger gives them, at a view's centre, through the window.
 */
public final class ScreenCheck {

    private ScreenCheck() {}

    /** The faults of the controls (views with a click listener) that the screen and its dialogs show, one line each. */
    public static List<String> faults(Activity a) {
        List<String> out = new ArrayList<>();
        for (View root : AppHost.roots(a)) collect(root, root, out, null);
        return out;
    }

    /** Each view of the screen and its dialogs, indented by depth: id, class, place, size and faults. */
    public static String dump(Activity a) {
        StringBuilder out = new StringBuilder();
        for (View root : AppHost.roots(a)) collect(root, root, null, out);
        return out.toString();
    }

    private static void collect(View root, View v, List<String> faults, StringBuilder dump) {
        if (v.getVisibility() != View.VISIBLE) return;
        String fault = fault(root, v);
        if (fault != null && v.hasOnClickListeners() && faults != null) faults.add(name(v) + ": " + fault);
        if (dump != null) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int depth = 0;
            for (View p = v; p != root; p = (View) p.getParent()) depth++;
            dump.append("  ".repeat(depth)).append(name(v)).append(' ').append(v.getClass().getSimpleName())
                    .append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x')
                    .append(v.getHeight()).append(']');
            if (v instanceof TextView) dump.append(" \"").append(((TextView) v).getText()).append('"');
            if (fault != null) dump.append(" <- ").append(fault);
            dump.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(root, ((ViewGroup) v).getChildAt(i), faults, dump);
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return "-";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "#" + v.getId();
        }
    }

    private static String fault(View root, View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) return "0 px";
        if (!scrolled(v, root)) {
            Rect r = new Rect();
            if (!v.getGlobalVisibleRect(r) || r.width() < v.getWidth() / 2 || r.height() < v.getHeight() / 2) {
                return "off the screen";
            }
        }
        if (v.hasOnClickListeners() && v.getBackground() == null && !(v instanceof ViewGroup)
                && (v instanceof TextView ? ((TextView) v).getText().length() == 0 && noDrawable((TextView) v)
                        : v instanceof ImageView && ((ImageView) v).getDrawable() == null)) {
            return "no word or picture";
        }
        return null;
    }

    private static boolean noDrawable(TextView t) {
        for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) if (d != null) return false;
        return true;
    }

    /** Whether a list, pager or scroll view between v and the window's root brings v in by scrolling. */
    private static boolean scrolled(View v, View root) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View && p != root; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    /**
     * Touches the shown view with this id on the screen or its dialogs as a finger does: down and up at
     * its centre, given to the window. Fails when the view is 0 px, off the screen, or the touch goes to
     * another view.
     */
    public static void touch(Activity a, int id) {
        View v = AppHost.shown(a, id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id) + " shown on " + a.getClass().getSimpleName(), v);
        touch(v);
    }

    /** Touches a view as a finger does (see touch(Activity, int)). */
    public static void touch(View v) {
        View root = v.getRootView();
        String fault = fault(root, v);
        assertTrue(name(v) + " on " + v.getContext() + ": " + fault, fault == null);
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        boolean[] reached = {false};
        View.OnTouchListener[] before = {listener(v)};
        v.setOnTouchListener((view, e) -> {
            reached[0] = true;
            return before[0] != null && before[0].onTouch(view, e);
        });
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        boolean got = reached[0];
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        v.setOnTouchListener(before[0]);
        assertTrue("a touch at the centre of " + name(v) + " does not reach it", got);
        AppHost.idle(50);
    }

    private static View.OnTouchListener listener(View v) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object li = info.get(v);
            if (li == null) return null;
            java.lang.reflect.Field touch = li.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(li);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
