package com.dordatia.g3.tools.utils;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

/**
 * Date arithmetic of the calendar pages (Joda LocalDate).
 */
public class CalendarUtil {

    /**
     * The first day of the week that holds date, for a week starting on Sunday (Attrs.SUNDAY) or
     * Monday (Attrs.MONDAY).
     */
    public static LocalDate getFirstDayOfWeek(LocalDate date, int firstDayOfWeek) {
        if (firstDayOfWeek == Attrs.MONDAY) {
            return date.withDayOfWeek(DateTimeConstants.MONDAY);
        }
        // Joda weeks start on Monday, so Sunday is day 7 of the week before.
        return date.getDayOfWeek() == DateTimeConstants.SUNDAY ? date : date.withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
    }

    /**
     * The days of the month's page: whole weeks from the week of the 1st to the week of the last
     * day, padded with days of the next month to six weeks when allSixLine.
     */
    public static List<LocalDate> getMonthCalendar(LocalDate month, int firstDayOfWeek, boolean allSixLine) {
        LocalDate first = new LocalDate(month.getYear(), month.getMonthOfYear(), 1);
        LocalDate last = first.dayOfMonth().withMaximumValue();
        LocalDate day = getFirstDayOfWeek(first, firstDayOfWeek);
        LocalDate end = getFirstDayOfWeek(last, firstDayOfWeek).plusDays(6);
        List<LocalDate> dates = new ArrayList<>();
        while (!day.isAfter(end) || (allSixLine && dates.size() < 42)) {
            dates.add(day);
            day = day.plusDays(1);
        }
        return dates;
    }

    /**
     * The seven days of the week that holds day.
     */
    public static List<LocalDate> getWeekCalendar(LocalDate day, int firstDayOfWeek) {
        LocalDate first = getFirstDayOfWeek(day, firstDayOfWeek);
        List<LocalDate> dates = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            dates.add(first.plusDays(i));
        }
        return dates;
    }

    /**
     * Whole months from the month of minDate to the month of maxDate: 0 for the same month.
     */
    public static int getIntervalMonths(LocalDate minDate, LocalDate maxDate) {
        return Months.monthsBetween(minDate.withDayOfMonth(1), maxDate.withDayOfMonth(1)).getMonths();
    }

    /**
     * Whole weeks from the week of minDate to the week of maxDate: 0 for the same week.
     */
    public static int getIntervalWeek(LocalDate minDate, LocalDate maxDate, int firstDayOfWeek) {
        return Weeks.weeksBetween(getFirstDayOfWeek(minDate, firstDayOfWeek), getFirstDayOfWeek(maxDate, firstDayOfWeek)).getWeeks();
    }

    public static boolean isEqualsMonth(LocalDate date, LocalDate otherDate) {
        return date.getYear() == otherDate.getYear() && date.getMonthOfYear() == otherDate.getMonthOfYear();
    }

    /**
     * date lies in the month before the month of initialDate.
     */
    public static boolean isLastMonth(LocalDate date, LocalDate initialDate) {
        return isEqualsMonth(date, initialDate.minusMonths(1));
    }

    /**
     * date lies in the month after the month of initialDate.
     */
    public static boolean isNextMonth(LocalDate date, LocalDate initialDate) {
        return isEqualsMonth(date, initialDate.plusMonths(1));
    }
}
