/*
 * Month page of the calendar: a click is routed by whether the date lies in the month before, the
 * month after, or the month of mInitialDate. The page's first date is day 1 of that month.
 */
package com.dordatia.g3.tools.view;

import android.content.Context;
import android.view.ViewGroup;

import com.dordatia.g3.tools.utils.CalendarUtil;

import java.util.List;

import org.joda.time.LocalDate;

public class MonthView extends CalendarView {

    public MonthView(Context context, ViewGroup parent, LocalDate initialDate, List<LocalDate> dateList) {
        super(context, parent, initialDate, dateList);
    }

    @Override
    protected void dealClickDate(LocalDate clickDate) {
        // Dates from the neighbouring months shown on this page go to their own callbacks, so
        // mCalendar can handle them apart from in-month dates.
        if (CalendarUtil.isLastMonth(clickDate, mInitialDate)) {
            mCalendar.onClickLastMonthDate(clickDate);
        } else if (CalendarUtil.isNextMonth(clickDate, mInitialDate)) {
            mCalendar.onClickNextMonthDate(clickDate);
        } else {
            mCalendar.onClickCurrectMonthOrWeekDate(clickDate);
        }
    }


    @Override
    public boolean isEqualsMonthOrWeek(LocalDate clickDate, LocalDate initialDate) {
        return CalendarUtil.isEqualsMonth(clickDate, initialDate);
    }

    @Override
    public LocalDate getFirstDate() {
        // Only the year and month of mInitialDate are kept, so day 17 of March gives day 1 of
        // March whatever weekday that is.
        return new LocalDate(mInitialDate.getYear(), mInitialDate.getMonthOfYear(), 1);
    }
}
