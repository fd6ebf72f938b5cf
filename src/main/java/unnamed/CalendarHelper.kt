/*
 * Uses Calendar in the default time zone and locale; monthOf returns Calendar.MONTH, which counts
 * January as 0.
 */
package unnamed

import java.util.Calendar

object CalendarHelper {
    fun toCalendar(timeInMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }

    fun yearOf(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    fun monthOf(calendar: Calendar): Int = calendar.get(Calendar.MONTH)

    fun dayOf(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)
}
