/*
 * Lets the user pick a start date and an end date on three wheels for year, month and day, and
 * returns both strings through OnClick.onSure. The constructor runs initView, which fills the
 * lists from today's date, loads them into the wheels and shows a dialog anchored to the bottom.
 * The wheel listeners keep the shared fields year, month and day in step and rebuild the month and
 * day lists. The day wheel's listener writes the joined selection into startTime or endTime,
 * depending on which radio button is checked. On confirm, an optional limit in days is checked
 * before the callback runs.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.g3.utils.StringUtil;
import com.dordatia.operator.R;
import com.dordatia.operator.util.AppUtils;
import com.dordatia.operator.util.WheelView;

import java.util.ArrayList;

public class SelectTimeDialog {

    private Dialog dialog;
    private Context context;
    /**
     * Limit checked on confirm; 0, the default when the two-argument builder is used, turns the
     * check off.
     */
    private int days = 0;
    /**
     * Toast text shown when the limit check fails; null or empty falls back to a string resource.
     */
    private String message;
    private OnClick onClick;

    /**
     * Days in the currently chosen month, recomputed by onEditDayCount before the day list is
     * rebuilt.
     */
    private int dayCount = 31;
    private ArrayList<String> dayList, mouthList, yearList, minuteList, hourList;

    /**
     * State shared by the wheel listeners: year, month and day hold the last selected items, while
     * startTime and endTime hold what onSure will receive.
     */
    private String startTime = "", endTime = "", year = "", month = "", day = "";

    public SelectTimeDialog(SelectTimeDialogBuilder builder) {
        this.context = builder.context;
        this.days = builder.days;
        this.message = builder.message;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 设置点击窗口外可取消
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrap-content height makes the dialog sit as a strip
        // along the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        WheelView yearWheelView = view.findViewById(R.id.yearWheelView);
        WheelView mouthWheelView = view.findViewById(R.id.mouthWheelView);
        WheelView dayWheelView = view.findViewById(R.id.dayWheelView);
        RadioGroup radioGroup = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.radioGroup);
        RadioButton startRB = view.findViewById(R.id.startRB);
        RadioButton endRB = view.findViewById(R.id.endRB);
        TextView sureTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.sureTV);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);

        yearWheelView.setLineVisible(false);
        mouthWheelView.setLineVisible(false);
        dayWheelView.setLineVisible(false);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to the end button copies the wheels' current selection into endTime,
                // so an end date is set even if the day wheel is not scrolled afterwards.
                if (checkedId == R.id.endRB) {
                    endTime = (yearWheelView.getSelectedItem() + "-" + mouthWheelView.getSelectedItem() + "-" + dayWheelView.getSelectedItem());
                }
            }
        });
        // Both dates default to today in yyyy-MM-dd form, so confirming without touching the
        // wheels returns the same day twice.
        startTime = StringUtil.Companion.formatLongTime(System.currentTimeMillis(), "yyyy-MM-dd");
        endTime = StringUtil.Companion.formatLongTime(System.currentTimeMillis(), "yyyy-MM-dd");

        dayList = new ArrayList<>();
        mouthList = new ArrayList<>();
        yearList = new ArrayList<>();
        minuteList = new ArrayList<>();
        hourList = new ArrayList<>();

        // year must be set before onEditYearCount runs, because that loop's upper bound is parsed
        // from it.
        year = StringUtil.Companion.formatLongTime(System.currentTimeMillis(), "yyyy");
        month = StringUtil.Companion.formatLongTime(System.currentTimeMillis(), "MM");
        day = StringUtil.Companion.formatLongTime(System.currentTimeMillis(), "dd");

        onEditYearCount();
        onEditMountCount(year, Integer.parseInt(month));
        onEditHourCount();
        onEditMinuteCount();

        yearWheelView.setItems(yearList, year);
        onEditMountCount(year, Integer.parseInt(month));
        mouthWheelView.setItems(mouthList, month);
        // The day list is rebuilt for the current year and month before the day wheel receives it,
        // so the wheel starts with the right length, such as 28 or 29 entries for February.
        onEditDayCount(year, Integer.parseInt(month), Integer.parseInt(day));
        dayWheelView.setItems(dayList, day);

        yearWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // The month list is refilled with the same twelve entries, and the wheel is
                // reloaded with the stored month passed as its selection value.
                onEditMountCount(item, Integer.parseInt(month));
                year = item;
                mouthWheelView.setItems(mouthList, month);
            }
        });
        mouthWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // The day count uses the year currently on the year wheel and the newly chosen
                // month. For example, moving from a 31-day month to April shrinks the day list to
                // 30 entries.
                onEditDayCount(yearWheelView.getSelectedItem(), Integer.parseInt(item), Integer.parseInt(day));
                month = item;
                dayWheelView.setItems(dayList, day);
            }
        });
        dayWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Apart from switching to the end button, only a day scroll updates startTime or
                // endTime; changing year or month alone leaves them as they were.
                day = item;
                if (startRB.isChecked()) {
                    startTime = (yearWheelView.getSelectedItem() + "-" + mouthWheelView.getSelectedItem() + "-" + dayWheelView.getSelectedItem());
                }
                if (endRB.isChecked()) {
                    endTime = (yearWheelView.getSelectedItem() + "-" + mouthWheelView.getSelectedItem() + "-" + dayWheelView.getSelectedItem());
                }
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a limit set, the result of AppUtils.onCheckDateCount must be strictly below
                // days. For example, with days 31 a result of 30 passes, while 31 shows the toast
                // and keeps the dialog open.
                if (days > 0) {
                    int allYears = AppUtils.onCheckDateCount(startTime, endTime);
                    if (allYears < days) {
                        onClick.onSure(startTime, endTime);
                        dialog.dismiss();
                    } else {
                        if (message != null && !message.equals("")) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.sitedetail_chart_selectTime), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    onClick.onSure(startTime, endTime);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Clears and refills the list with twelve entries, 1 through 12, each formatted with the
     * time_format resource.
     */
    private void onEditMountCount(String year, int mountCount) {
        mouthList.clear();
        for (int i = 1; i < 13; i++) {
            mouthList.add(String.format(context.getString(R.string.time_format), i));
        }
    }

    /**
     * February uses the Gregorian rule: a year divisible by 4 gives 29 days unless it is divisible
     * by 100 but not by 400. So 1900 gives 28 and 2000 gives 29. A month outside 1 to 12 matches
     * no case and keeps the previous dayCount.
     */
    private void onEditDayCount(String year, int mount, int day) {
        switch (mount) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayCount = 31;
                break;
            case 2:
                if (Integer.parseInt(year) % 4 == 0) {
                    if (Integer.parseInt(year) % 100 == 0) {
                        if (Integer.parseInt(year) % 400 == 0) {
                            dayCount = 29;
                        } else {
                            dayCount = 28;
                        }
                    } else {
                        dayCount = 29;
                    }
                } else {
                    dayCount = 28;
                }

                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
        }
        dayList.clear();
        for (int i = 1; i < dayCount + 1; i++) {
            dayList.add(String.format(context.getString(R.string.time_format), i));
        }
    }

    private void onEditMinuteCount() {
        // Minutes run from 0 to 59.
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format(context.getString(R.string.time_format), i));
        }
    }

    private void onEditHourCount() {
        // Hours run from 1 to 24, not from 0 to 23.
        for (int i = 1; i < 25; i++) {
            hourList.add(String.format(context.getString(R.string.time_format), i));
        }
    }

    /**
     * Appends years from 2000 up to and including the current year, so the list holds the current
     * year minus 1999 entries; it appends without clearing and is called once.
     */
    private void onEditYearCount() {
        for (int i = 2000; i < Integer.parseInt(year) + 1; i++) {
            yearList.add(String.format(context.getString(R.string.time_format), i));
        }
    }

    public static class SelectTimeDialogBuilder {
        private Context context;
        private int days;
        private String message;
        private OnClick onClick;

        /**
         * Without a limit, days stays 0 and the span check on confirm is skipped.
         */
        public SelectTimeDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }

        /**
         * With a limit and a custom message; the message replaces the default toast text when the
         * span check fails.
         */
        public SelectTimeDialogBuilder(Context context, int days, String message, OnClick onClick) {
            this.context = context;
            this.days = days;
            this.message = message;
            this.onClick = onClick;
        }

        public SelectTimeDialogBuilder(Context context, int days, OnClick onClick) {
            this.context = context;
            this.days = days;
            this.onClick = onClick;
        }
    }

    public interface OnClick {
        void onSure(String startTime, String endTime);
    }

}
