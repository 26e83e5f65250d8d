/*
 * Week page of the calendar: its dates are exactly mDateList, so every click goes to the in-week
 * callback, membership is tested against that list, and its first entry is the page's first date.
 */
package com.dordatia.g3.tools.view;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.joda.time.LocalDate;

public class WeekView extends CalendarView {

    public WeekView(Context context, ViewGroup parent, LocalDate initialDate, List<LocalDate> dateList) {
        super(context, parent, initialDate, dateList);
    }

    @Override
    protected void dealClickDate(LocalDate clickDate) {
        mCalendar.onClickCurrectMonthOrWeekDate(clickDate);
    }

    @Override
    public boolean isEqualsMonthOrWeek(LocalDate clickDate, LocalDate initialDate) {
        return mDateList.contains(clickDate);
    }

    @Override
    public LocalDate getFirstDate() {
        // Throws IndexOutOfBoundsException if mDateList is empty.
        return mDateList.get(0);
    }
}
