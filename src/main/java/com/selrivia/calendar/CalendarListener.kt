package com.selrivia.calendar

import com.haibin.calendarview.Calendar

/**
 * Receives the day picked in the calendar dialog.
 */
interface CalendarListener {
    /**
     * calendar may be null, and implementations must handle that case.
     */
    fun onDateSelected(calendar: Calendar?)
}
