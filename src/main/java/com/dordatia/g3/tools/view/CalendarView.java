/*
 * Shows one page of dates as a grid of seven columns, with as many rows as the date list holds
 * whole weeks, and maps a tap back to a date through the same grid. The parent calendar supplies
 * the colours and sizes (read once, at construction) and the selected dates (read on every draw).
 * onDraw and dateAt share cell geometry: rows() times 7 cells, each getWidth()/7 wide. A tap
 * reaches dealClickDate through the gesture detector. Subclasses decide which dates belong to the
 * page's month or week.
 */
package com.dordatia.g3.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dordatia.g3.tools.calendar.BaseCalendar;
import com.dordatia.g3.tools.utils.Attrs;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * One page of the calendar: the dates of a month or a week in rows of seven. Dates outside the
 * page's period are drawn in the hint colour; the selected dates get a filled circle. A tap on a
 * date is handed to dealClickDate.
 */
public abstract class CalendarView extends View {

    protected final BaseCalendar mCalendar;
    protected final LocalDate mInitialDate;
    protected final List<LocalDate> mDateList;
    private final Attrs mAttrs;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context, ViewGroup parent, LocalDate initialDate, List<LocalDate> dateList) {
        super(context);
        // The parent must be a BaseCalendar; any other ViewGroup throws ClassCastException here.
        mCalendar = (BaseCalendar) parent;
        mInitialDate = initialDate;
        mDateList = dateList;
        mAttrs = mCalendar.getAttrs();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mAttrs.solarTextSize);
        mCirclePaint.setColor(mAttrs.selectCircleColor);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector keep following the gesture;
                // returning false would drop the rest of it, and onSingleTapUp would never fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap position is mapped to a date with the same grid that onDraw uses.
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    dealClickDate(date);
                }
                return true;
            }
        });
    }

    private int rows() {
        // Whole weeks only: 42 dates give 6 rows and 7 give 1. The minimum of 1 keeps the height
        // division in cell and dateAt away from zero when the list has fewer than seven dates.
        return Math.max(1, mDateList.size() / 7);
    }

    private Rect cell(int index) {
        // Integer division leaves any spare pixels unused at the right and bottom. Example: width
        // 700, height 600, 42 dates gives cells of 100 by 100, and index 9 (column 2, row 1) gets
        // Rect(200, 100, 300, 200).
        int width = getWidth() / 7;
        int height = getHeight() / rows();
        int col = index % 7;
        int row = index / 7;
        return new Rect(col * width, row * height, (col + 1) * width, (row + 1) * height);
    }

    private LocalDate dateAt(float x, float y) {
        // Before layout there is no grid to map into, so a tap finds no date.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // The clamps keep a tap on the far right or bottom edge inside the grid. Example: x 700
        // with width 700 gives 7, which is clamped to column 6. The index check below rejects any
        // cell past the end of the list.
        int col = Math.min(6, (int) (x * 7 / getWidth()));
        int row = Math.min(rows() - 1, (int) (y * rows() / getHeight()));
        int index = row * 7 + col;
        return index >= 0 && index < mDateList.size() ? mDateList.get(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The list is read again on every draw, so a change made in the parent shows up at the
        // next invalidate.
        List<LocalDate> selected = mCalendar.getSelectDateList();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < mDateList.size(); i++) {
            LocalDate date = mDateList.get(i);
            Rect rect = cell(i);
            // Only dates inside the page's period can look selected; outside dates keep the hint
            // colour even when they are in the selected list.
            boolean inPeriod = isEqualsMonthOrWeek(date, mInitialDate);
            int color = inPeriod ? mAttrs.solarTextColor : mAttrs.hintColor;
            if (inPeriod && selected.contains(date)) {
                // The radius is capped at half the cell's shorter side so the circle stays inside
                // its cell. Example: radius 60 in a 100 by 80 cell is drawn as 40.
                float radius = Math.min(mAttrs.selectCircleRadius, Math.min(rect.width(), rect.height()) / 2f);
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, mCirclePaint);
                color = Color.WHITE;
            }
            mTextPaint.setColor(color);
            // top is negative and bottom positive, so subtracting their mean centres the glyphs on
            // the cell. Example: top -30 and bottom 8 put the baseline 11 px below centerY.
            float baseline = rect.centerY() - (metrics.top + metrics.bottom) / 2;
            canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, mTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, and its result is returned as this view's answer.
        return mGestureDetector.onTouchEvent(event);
    }

    public LocalDate getInitialDate() {
        return mInitialDate;
    }

    public List<LocalDate> getDateList() {
        return mDateList;
    }

    /**
     * Called from onSingleTapUp with the date under the finger, which may lie outside the page's
     * period.
     */
    protected abstract void dealClickDate(LocalDate clickDate);

    /**
     * clickDate lies in the period (month or week) this page shows for initialDate.
     */
    public abstract boolean isEqualsMonthOrWeek(LocalDate clickDate, LocalDate initialDate);

    /**
     * The first date of the page's period.
     */
    public abstract LocalDate getFirstDate();
}
