@file:JvmName("CalendarKt")

package unnamed

import java.util.Calendar

/**
 * Returns the current day of month of the [Calendar] object.
 */
val Calendar.dayOfMonth: Int
    get() = this[Calendar.DAY_OF_MONTH]

/**
 * Returns the current month of the [Calendar] object.
 */
val Calendar.month: Int
    get() = this[Calendar.MONTH]

/**
 * Returns the current year of the [Calendar] object.
 */
val Calendar.year: Int
    get() = this[Calendar.YEAR]

/**
 * Sets the current day of month of the [Calendar] object.
 */
fun Calendar.setDayOfMonth(value: Int) {
    // Calendar is lenient by default, so out-of-range days roll into the next or previous month.
    this.set(Calendar.DAY_OF_MONTH, value)
}

/**
 * Create a [Calendar] with current time.
 */
fun now(): Calendar {
    // Uses the default time zone and locale.
    return Calendar.getInstance()
}

/**
 * Create a [Calendar] with specific time.
 */
fun fromMillis(millis: Long): Calendar {
    // MONTH is zero-based, so January reads as 0.
    return now().apply { timeInMillis = millis }
}
