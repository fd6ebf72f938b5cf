package unnamed

import java.text.DateFormat

val dateTimeSecFormat: DateFormat = DateUtil.getDateFormat("yyyy-MM-dd HH:mm:ss")

/**
 * Same pattern as dateTimeSecFormat with milliseconds added, e.g. 2020-01-02 03:04:05.006.
 */
val dateTimeMsFormat: DateFormat = DateUtil.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

val dateTimeSecFormatAlt: DateFormat = DateUtil.getDateFormat("yyyy-MM-dd HH:mm:ss")
