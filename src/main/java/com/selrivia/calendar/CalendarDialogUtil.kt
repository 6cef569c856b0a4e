package com.selrivia.calendar

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jalnenor.widget.databinding.CalendarLayoutBinding

object CalendarDialogUtil {

    /**
     * Shows calendar_layout in a dialog. The marked days are drawn as scheme days, the arrows page
     * one month back or forward, and confirm hands the selected day to the listener before closing.
     * selectedDate ("yyyy-MM-dd") is scrolled to and selected when it parses; "" keeps today.
     */
    fun showCalendar(
        activity: Activity,
        selectedDate: String,
        listener: CalendarListener,
        marked: ArrayList<Calendar>
    ) {
        val binding = CalendarLayoutBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            // The layout's own background is the visible card.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val calendarView = binding.calendarView
        // The map key is each day's yyyyMMdd string, as the view looks days up by it.
        val schemes = HashMap<String, Calendar>()
        for (day in marked) {
            schemes[day.toString()] = day
        }
        calendarView.setSchemeDate(schemes)

        // "yyyy-MM-dd" splits into three numbers. mapNotNull drops the parts that are not numbers,
        // so "x-05-07" gives [5, 7] and "" gives [].
        val date = selectedDate.split("-").mapNotNull { it.toIntOrNull() }
        // Only the count of numbers is checked, not whether month and day are in range.
        if (date.size == 3) {
            calendarView.scrollToCalendar(date[0], date[1], date[2])
            // The header is set by hand because the month listener is only registered below, after
            // this scroll.
            showYearMonth(binding, date[0], date[1])
        } else {
            // curYear and curMonth are today's values, matching the page the view starts on.
            showYearMonth(binding, calendarView.curYear, calendarView.curMonth)
        }
        // Registered after the initial scroll, so from here on paging with the arrows or a swipe
        // keeps the header in step.
        calendarView.setOnMonthChangeListener(CalendarView.OnMonthChangeListener { year, month ->
            showYearMonth(binding, year, month)
        })

        binding.ivArrowLeft.setOnClickListener { calendarView.scrollToPre() }
        binding.ivArrowRight.setOnClickListener { calendarView.scrollToNext() }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            // selectedCalendar may be null, which is why the listener takes Calendar?.
            listener.onDateSelected(calendarView.selectedCalendar)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showYearMonth(binding: CalendarLayoutBinding, year: Int, month: Int) {
        // Year 2030 with month 3 shows "2030-03"; the month is always two digits.
        binding.tvYearMonth.text = String.format("%d-%02d", year, month)
    }
}
