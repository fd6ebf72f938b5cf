/*
 * Holds shared DateFormat instances built through DateUtil.createDateFormat, one per pattern:
 * seconds, milliseconds, and a second, separate seconds instance. Each is exposed both as a
 * property and as a static getter for Java callers.
 */
package unnamed

import java.text.DateFormat

object DateFormats {
    @get:JvmName("dateTimeSecFormat")
    val dateTimeSecFormat: DateFormat = DateUtil.createDateFormat("yyyy-MM-dd HH:mm:ss")

    @get:JvmName("dateTimeMsFormat")
    val dateTimeMsFormat: DateFormat = DateUtil.createDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    @get:JvmName("dateTimeSecFormatAlt")
    val dateTimeSecFormatAlt: DateFormat = DateUtil.createDateFormat("yyyy-MM-dd HH:mm:ss")

    @JvmStatic fun getDateTimeSecFormat(): DateFormat = dateTimeSecFormat
    @JvmStatic fun getDateTimeMsFormat(): DateFormat = dateTimeMsFormat
    @JvmStatic fun getDateTimeSecFormatAlt(): DateFormat = dateTimeSecFormatAlt
    /**
     * getDateTimeFormat and getLastOpenDateFormat return the very same object as
     * getDateTimeSecFormat, so a change to its settings shows through all three.
     */
    @JvmStatic fun getDateTimeFormat(): DateFormat = dateTimeSecFormat
    @JvmStatic fun getLastOpenDateFormat(): DateFormat = dateTimeSecFormat
}
