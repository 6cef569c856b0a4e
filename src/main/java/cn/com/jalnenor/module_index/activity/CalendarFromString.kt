package cn.com.jalnenor.module_index.activity

import com.haibin.calendarview.Calendar

/** Sets this calendar to the day of a "yyyy-MM-dd" string, the form of the calendar maps' keys. */
fun Calendar.getCalendarFromString(date: String): Calendar {
    // Throws if the string has fewer than three parts or a part is not a number.
    val datePart = date.split("-")
    year = datePart[0].toInt()
    month = datePart[1].toInt()
    day = datePart[2].toInt()
    return this
}
