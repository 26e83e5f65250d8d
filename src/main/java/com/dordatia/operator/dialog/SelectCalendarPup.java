/*
 * Shows a full-screen month calendar in a PopupWindow dropped below the caller's anchor view,
 * opened on the month of selectTime. The calendar's change listener updates the "year  MM" header.
 * When the user actually picks a day, it reports that date as a string and closes the popup. The
 * isShow flag separates picks from other change events. It starts false and is cleared by each
 * month arrow, so the next change event after construction or paging only refreshes the header.
 * The multiple-date listener does nothing.
 */
package com.dordatia.operator.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatia.g3.tools.calendar.BaseCalendar;
import com.dordatia.g3.tools.calendar.MonthCalendar;
import com.dordatia.g3.tools.listener.OnCalendarChangedListener;
import com.dordatia.g3.tools.listener.OnCalendarMultipleChangedListener;
import com.dordatia.operator.R;

import java.util.List;

import org.joda.time.LocalDate;

public class SelectCalendarPup {

    public interface OnClick{
        void onSure(String time);
    }

    public static class SelectCalendarPupBuilder{
        private Context context;
        private View view;
        private String selectTime;
        private OnClick onClick;

        public SelectCalendarPupBuilder(Context context
                , View view
                , String selectTime
                , OnClick onClick){
            this.context = context;
            this.view = view;
            this.selectTime = selectTime;
            this.onClick = onClick;
        }
    }

    private Context context;
    private View view;
    private String selectTime;
    private OnClick onClick;
    private PopupWindow popupWindow;
    /**
     * Gate for reporting: false means the next onCalendarChange is only shown in the header, not
     * passed to onSure.
     */
    private Boolean isShow = false;

    public SelectCalendarPup(SelectCalendarPupBuilder builder){
        this.context = builder.context;
        this.view = builder.view;
        this.selectTime = builder.selectTime;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        // This local view is the popup content and hides the field of the same name, which is the
        // anchor used at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.pup_select_calendar, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true); //設定PopupWindow可獲得焦點
        popupWindow.update();
        popupWindow.setOutsideTouchable(true); //點擊外部彈窗消失
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pop_bg)));

        //絵件
        MonthCalendar monthCalendar = view.findViewById(R.id.monthCalendar);
        ImageView lastMonthIV = view.findViewById(R.id.lastMonthTV);
        ImageView nextMonthIV = view.findViewById(R.id.nextMonthTV);
        TextView showDateTV = view.findViewById(R.id.showDateTV);
        TextView dismissTV = view.findViewById(R.id.dismissTV);

        monthCalendar.setDefaultSelectFitst(false);
        monthCalendar.setInitializeDate(selectTime);

        dismissTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        lastMonthIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before paging so the change event caused by the month switch is not
                // mistaken for a chosen day.
                isShow = false;
                monthCalendar.toLastPager();
            }
        });

        nextMonthIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = false;
                monthCalendar.toNextPager();
            }
        });

        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Month is zero-padded to two digits after two spaces, so month 3 shows as the
                // year followed by "  03".
                showDateTV.setText(year
                        + "  "
                        + String.format("%02d", month));
                if(isShow){
                    // String.valueOf on a Joda LocalDate gives its ISO form, year-month-day with
                    // dashes.
                    onClick.onSure(String.valueOf(localDate));
                    popupWindow.dismiss();
                }
                // Set after the check, so the first qualifying event is skipped and every later
                // one (until the next arrow tap) reports and dismisses.
                isShow = true;
            }
        });

        monthCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> localDateList, List<LocalDate> localDates) {
            }
        });

        // this.view is the builder's anchor, not the inflated content.
        popupWindow.showAsDropDown(this.view, 0, 0);
    }
}
