package unnamed

import android.text.format.DateUtils

/**
 * size is not used, so every size gives the same URL.
 */
fun String.toThumbnailUrl(size: Int): String =
    // hours since epoch, so the URL changes once an hour
    this + "large.gif?" + java.lang.System.currentTimeMillis() / DateUtils.HOUR_IN_MILLIS

fun String.datePastString(): String {
    // The string holds seconds, so it is multiplied by 1000 to get milliseconds; a non-number
    // string throws.
    return DateUtil.formatTimeAgo((this.toDouble() * 1000).toLong())
}

/**
 * Replaces each run of four spaces with one space and trims the ends
 */
fun String?.trimSpaces() = this?.let {
    it.replace("    ", " ", false).trim()
} ?: ""

fun String.appendPath(filename: String, pathSeparator: String = "/"): String {
    // no separator is added when the path already ends with one
    return orElse(takeIfTrue(this.endsWith(pathSeparator), this + filename), "$this$pathSeparator$filename")
}
