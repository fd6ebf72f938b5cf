/*
 * Int parsing yields null for non-numeric text, and a null receiver yields a null date.
 */
package unnamed

import java.util.Date

fun String.parseInt(): Int? = toIntOrNull()

fun String?.parseDate(): Date? = this?.let { DateUtil.parseDate(it) }
