// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a bottom dialog with a wheel
// (NumberPicker) for each picked field of year/month/day/hour/minute/second, starting at the current time;
// the submit button hands the chosen time (unpicked fields keep the current time's) to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Builds a bottom Dialog on the first show, with one platform NumberPicker per picked field, each
 * set to the current time. The day wheel's maximum follows the year and month wheels, and submit
 * hands the listener the chosen time, with the submit button as the view. Unlike the library,
 * which draws its own wheel views and lets the date range be set, this stub's year range is always
 * 1900 to 2100.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        final Context context = options.context;
        final Calendar now = Calendar.getInstance();
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(options.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(options.cancelText != null ? options.cancelText : context.getString(android.R.string.cancel));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.titleText);
        final Button submit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        submit.setText(options.submitText != null ? options.submitText : context.getString(android.R.string.ok));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i] = wheel;
            row.addView(wheel);
            String label = options.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                row.addView(labelView);
            }
        }
        NumberPicker.OnValueChangeListener daysOfMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDays(now);
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(daysOfMonth);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(daysOfMonth);
        }
        limitDays(now);
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.set(Calendar.MILLISECOND, 0);
                picked.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 6; i++) {
                    if (wheels[i] != null && i != 2) {
                        picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                    } else if (i != 2) {
                        picked.set(FIELDS[i], now.get(FIELDS[i]));
                    }
                }
                int day = wheels[2] != null ? wheels[2].getValue() : now.get(Calendar.DAY_OF_MONTH);
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                d.dismiss();
                if (options.listener != null) {
                    options.listener.onTimeSelect(picked.getTime(), submit);
                }
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /** The day wheel ends at the last day of the picked month. */
    private void limitDays(Calendar now) {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(Calendar.YEAR, wheels[0] != null ? wheels[0].getValue() : now.get(Calendar.YEAR));
        month.set(Calendar.MONTH, wheels[1] != null ? wheels[1].getValue() - 1 : now.get(Calendar.MONTH));
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
