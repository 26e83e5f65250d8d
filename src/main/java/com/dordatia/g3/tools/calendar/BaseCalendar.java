package com.dordatia.g3.tools.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.dordatia.g3.tools.adapter.BaseCalendarAdapter;
import com.dordatia.g3.tools.listener.OnCalendarChangedListener;
import com.dordatia.g3.tools.listener.OnCalendarMultipleChangedListener;
import com.dordatia.g3.tools.utils.Attrs;
import com.dordatia.operator.R;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A paged calendar (one page per month or week, 1901 to 2099) with one selected day. A tap on a
 * day selects it, a tap on a day of the neighbouring month also turns to that month. Turning the
 * page selects its first day when defaultSelectFirst is on (the default) and keeps the selection
 * otherwise. The listeners hear each turn and each selection.
 */
public abstract class BaseCalendar extends ViewPager {

    private static final LocalDate MIN_DATE = new LocalDate(1901, 1, 1);
    private static final LocalDate MAX_DATE = new LocalDate(2099, 12, 31);

    protected final Attrs mAttrs = new Attrs();
    private final List<LocalDate> mSelectDateList = new ArrayList<>();
    private BaseCalendarAdapter mAdapter;
    private LocalDate mInitializeDate = new LocalDate();
    private boolean mDefaultSelectFirst = true;
    private boolean mTurningByClick = false;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private OnCalendarMultipleChangedListener mOnCalendarMultipleChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        mAttrs.firstDayOfWeek = a.getInt(R.styleable.NCalendar_nc_weekFirstDay, Attrs.SUNDAY);
        mAttrs.solarTextColor = a.getColor(R.styleable.NCalendar_nc_solarTextColor, mAttrs.solarTextColor);
        mAttrs.hintColor = a.getColor(R.styleable.NCalendar_nc_hintColor, mAttrs.hintColor);
        mAttrs.selectCircleColor = a.getColor(R.styleable.NCalendar_nc_selectCircleColor, mAttrs.selectCircleColor);
        a.recycle();
        mAttrs.solarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mAttrs.selectCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        mSelectDateList.add(mInitializeDate);
        setUpAdapter();
    }

    protected abstract BaseCalendarAdapter createAdapter(Context context, LocalDate initializeDate, LocalDate minDate, LocalDate maxDate, Attrs attrs);

    /**
     * The first date of the period that holds date (the 1st of its month for a month calendar).
     */
    protected abstract LocalDate getPeriodFirstDate(LocalDate date);

    /**
     * A date in the period pages pages away from that of date.
     */
    protected abstract LocalDate getPageDate(LocalDate date, int pages);

    private void setUpAdapter() {
        mAdapter = createAdapter(getContext(), mInitializeDate, MIN_DATE, MAX_DATE, mAttrs);
        setAdapter(mAdapter);
        setCurrentItem(mAdapter.getCurrItem(), false);
    }

    public Attrs getAttrs() {
        return mAttrs;
    }

    public List<LocalDate> getSelectDateList() {
        return Collections.unmodifiableList(mSelectDateList);
    }

    public void setDefaultSelectFitst(boolean defaultSelectFirst) {
        mDefaultSelectFirst = defaultSelectFirst;
    }

    /**
     * Shows and selects the day given as "yyyy-MM-dd"; text that is not such a date selects today.
     */
    public void setInitializeDate(String date) {
        LocalDate initialize;
        try {
            initialize = new LocalDate(date);
        } catch (IllegalArgumentException | NullPointerException e) {
            initialize = new LocalDate();
        }
        mInitializeDate = initialize;
        mSelectDateList.clear();
        mSelectDateList.add(initialize);
        mTurningByClick = true;
        setUpAdapter();
        mTurningByClick = false;
        notifyChanged(initialize);
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    private void onPageChanged(int position) {
        if (mTurningByClick) {
            return;
        }
        LocalDate first = getPeriodFirstDate(getPageDate(mInitializeDate, position - mAdapter.getCurrItem()));
        if (mDefaultSelectFirst) {
            select(first);
        }
        notifyChanged(first);
    }

    public void onClickCurrectMonthOrWeekDate(LocalDate date) {
        select(date);
        notifyChanged(date);
    }

    public void onClickLastMonthDate(LocalDate date) {
        turnByClick(date, -1);
    }

    public void onClickNextMonthDate(LocalDate date) {
        turnByClick(date, 1);
    }

    /**
     * Selects the tapped day of a neighbouring period and turns to it; the turn selects nothing
     * else.
     */
    private void turnByClick(LocalDate date, int pages) {
        select(date);
        mTurningByClick = true;
        setCurrentItem(getCurrentItem() + pages, true);
        mTurningByClick = false;
        notifyChanged(date);
    }

    private void select(LocalDate date) {
        mSelectDateList.clear();
        mSelectDateList.add(date);
        mAdapter.invalidateViews();
    }

    /**
     * Reports the period shown (that of pageDate) and the selection.
     */
    private void notifyChanged(LocalDate pageDate) {
        LocalDate selected = mSelectDateList.isEmpty() ? pageDate : mSelectDateList.get(0);
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), selected);
        }
        if (mOnCalendarMultipleChangedListener != null) {
            LocalDate periodFirst = getPeriodFirstDate(pageDate);
            List<LocalDate> onPage = new ArrayList<>();
            for (LocalDate date : mSelectDateList) {
                if (getPeriodFirstDate(date).equals(periodFirst)) {
                    onPage.add(date);
                }
            }
            mOnCalendarMultipleChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), onPage, getSelectDateList());
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        mOnCalendarMultipleChangedListener = listener;
    }

}
