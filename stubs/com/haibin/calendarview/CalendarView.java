// Stand-in for haibin CalendarView's com.haibin.calendarview.CalendarView: a month grid of days.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month, weeks starting on Sunday: a row of weekday names and six rows of day cells.
 * Tapping a day selects it. Moving to another month (scrollToNext/scrollToPre) reports
 * onMonthChange and, as upstream's default mode does, selects today in the current month or else
 * the 1st. Days given to setSchemeDate are drawn bold in the accent colour; the selected day
 * sits on an accent circle.
 */
public class CalendarView extends LinearLayout {
    private static final int ROWS = 6;

    private final TextView[] cells = new TextView[ROWS * 7];
    private final int accentColor;
    private final int textColor;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;

    /**
     * The XML attributes reach only LinearLayout, whereas the library reads its own calendar
     * attributes, such as the week start and the month view class. So here weeks always start on
     * Sunday, and colours come from the theme.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Ascending attribute ids, as obtainStyledAttributes expects.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.colorAccent});
        textColor = a.getColor(0, Color.BLACK);
        accentColor = a.getColor(1, 0xFF3F51B5);
        a.recycle();
        int cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);

        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(weekdays[java.util.Calendar.SUNDAY + i]);
            header.addView(name, new LayoutParams(0, cellHeight, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The library pages between months in a swipeable pager. Here there are six fixed rows, so
        // the month changes only through scrollToNext, scrollToPre and scrollToCalendar.
        for (int row = 0; row < ROWS; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> {
                    Calendar day = (Calendar) v.getTag();
                    if (day != null) {
                        select(day);
                    }
                });
                cells[row * 7 + column] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        selected = day(getCurYear(), getCurMonth(), getCurDay());
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        bind();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Marks the given days; the keys are their Calendar.toString() ("yyyyMMdd").
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates != null ? new HashMap<>(schemeDates) : new HashMap<>();
        bind();
    }

    /**
     * Shows the month of the given day and selects it.
     */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(day(year, month, day));
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        showMonth(year, month);
        boolean current = year == getCurYear() && month == getCurMonth();
        select(day(year, month, current ? getCurDay() : 1));
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        bind();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day) {
        selected = day;
        bind();
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }

    private void bind() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                continue;
            }
            Calendar day = day(shownYear, shownMonth, dayOfMonth);
            cell.setTag(day);
            cell.setText(String.valueOf(dayOfMonth));
            // The library leaves scheme drawing to the app's month view. This stub always draws
            // marked days bold in the accent colour.
            boolean scheme = schemes.containsKey(day.toString());
            cell.setTypeface(null, scheme ? Typeface.BOLD : Typeface.NORMAL);
            if (day.equals(selected)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(accentColor);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(scheme ? accentColor : textColor);
            }
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
