/*
 * Supplies the calendar's pages to a ViewPager. Subclasses decide how many periods lie between two
 * dates and build the CalendarView for a position. This class sizes the pager from those counts
 * and tracks the pages that currently exist: instantiateItem records each new page in mViews and
 * destroyItem drops it, so invalidateViews redraws only live pages.
 */
package com.dordatia.g3.tools.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dordatia.g3.tools.utils.Attrs;
import com.dordatia.g3.tools.view.CalendarView;

import org.joda.time.LocalDate;

/**
 * The pages of a calendar between minDate and maxDate, one per month or week. Page mCurr shows the
 * period of mInitializeDate.
 */
public abstract class BaseCalendarAdapter extends PagerAdapter {

    protected final Context mContext;
    protected final LocalDate mInitializeDate;
    protected final Attrs mAttrs;
    protected final int mCount;
    protected final int mCurr;
    /**
     * Live pages by position; within this class only instantiateItem adds to it and only
     * destroyItem removes from it.
     */
    private final SparseArray<CalendarView> mViews = new SparseArray<>();

    public BaseCalendarAdapter(Context context, LocalDate initializeDate, LocalDate minDate, LocalDate maxDate, Attrs attrs) {
        mContext = context;
        mInitializeDate = initializeDate;
        mAttrs = attrs;
        // Intervals count from 0, so the number of pages is that count plus one. For example, if
        // getIntervalCount gives 14 for minDate to maxDate, mCount is 15, at positions 0 to 14.
        mCount = getIntervalCount(minDate, maxDate, attrs.firstDayOfWeek) + 1;
        // Position of initializeDate's period, with minDate's period at position 0. An
        // initializeDate 3 periods after minDate gives mCurr 3.
        mCurr = getIntervalCount(minDate, initializeDate, attrs.firstDayOfWeek);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public int getCurrItem() {
        return mCurr;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CalendarView view = getCalendarView(container, position);
        mViews.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mViews.remove(position);
    }

    /**
     * The page at position while it exists, or null.
     */
    public CalendarView getCalendarView(int position) {
        return mViews.get(position);
    }

    /**
     * Redraws the pages that exist, after the selection changed.
     */
    public void invalidateViews() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).invalidate();
        }
    }

    protected abstract CalendarView getCalendarView(ViewGroup container, int position);

    protected abstract int getIntervalCount(LocalDate minDate, LocalDate maxDate, int firstDayOfWeek);
}
