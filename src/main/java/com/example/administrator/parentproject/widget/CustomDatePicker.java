/*
 * Each show builds a dialog of up to five NumberPickers, for year, month, day, hour and minute,
 * bounded by the start and end parsed in the constructor. The showSpecificTime methods and
 * setIsLoop must be called before show, because their flags are read only when the pickers are
 * built. Hidden pickers are still created with the initial values, and the OK handler combines all
 * five. So hidden fields carry over from the initial time, for example the day and time in
 * year-and-month mode.
 */
package com.example.administrator.parentproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框: 在 start 和 end 之间选年月日 (可带时分, 或只选年月, 或只选时分), 确定后以 "yyyy-MM-dd HH:mm" 交给 ResultHandler
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean showDate = true;
    private boolean showDay = true;
    private boolean showTime;
    private boolean loop = true;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            // A parse failure leaves any bound not yet parsed at the construction time.
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** 年月日之外也选时分 */
    public void showSpecificTime(boolean show) {
        // Each of the three modes sets all three flags, so only the last call counts.
        showDate = true;
        showDay = true;
        showTime = show;
    }

    /** 只选时分 */
    public void showSpecificTime2(boolean show) {
        showDate = !show;
        showDay = !show;
        showTime = show;
    }

    /** 只选年月 */
    public void showSpecificTime3(boolean show) {
        showDate = true;
        showDay = !show;
        showTime = !show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The initial value is clamped into the picker's range.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        if (visible) {
            row.addView(picker);
        }
        return picker;
    }

    /** 显示选择框, 初始选中 time ("yyyy-MM-dd HH:mm") */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        try {
            selected.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // An initial time that cannot be parsed falls back to end.
            selected = (Calendar) end.clone();
        }
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker year = picker(row, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR), showDate);
        final NumberPicker month = picker(row, 1, 12, selected.get(Calendar.MONTH) + 1, showDate);
        // Day always runs from 1 to 31; the real month length is applied on confirm.
        final NumberPicker day = picker(row, 1, 31, selected.get(Calendar.DAY_OF_MONTH), showDate && showDay);
        final NumberPicker hour = picker(row, 0, 23, selected.get(Calendar.HOUR_OF_DAY), showTime);
        final NumberPicker minute = picker(row, 0, 59, selected.get(Calendar.MINUTE), showTime);
        layout.addView(row);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // Day is set to 1 first so getActualMaximum measures the chosen month without
                // lenient rollover. February with day 31 then becomes the 28th or 29th rather than
                // a date in March.
                chosen.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue(), 0);
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // Month and day pickers are not bounded by start and end, so an out-of-range pick
                // snaps to the nearest bound. For example, a month before start in start's year
                // becomes start.
                if (chosen.after(end)) {
                    chosen = (Calendar) end.clone();
                } else if (chosen.before(start)) {
                    chosen = (Calendar) start.clone();
                }
                dialog.dismiss();
                // The result uses the same pattern as the input strings.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
            }
        });
        layout.addView(ok);
        dialog.setContentView(layout);
        dialog.show();
    }
}
