/*
 * Formats millisecond durations as clock text and turns audio bookmarks into list items.
 */
package unnamed

import android.text.format.DateUtils

fun Long.formatDuration(): String {
    val hours = (this / DateUtils.HOUR_IN_MILLIS).toInt()
    val minutes = (this - hours * DateUtils.HOUR_IN_MILLIS) /
            DateUtils.MINUTE_IN_MILLIS
    val seconds = (this - hours * DateUtils.HOUR_IN_MILLIS -
            DateUtils.MINUTE_IN_MILLIS * minutes) / 1000
    // Example: 3,725,000 ms is 1 hour, 2 minutes, 5 seconds, giving "1:02:05"; under an hour the
    // hours part is dropped, e.g. "02:05".
    val hoursString = if (hours == 0) "" else "$hours:"
    val minutesString =
        if (minutes < 10) "0$minutes:" else "$minutes:"
    val secondsString = if (seconds < 10) "0$seconds" else "$seconds"
    return hoursString + minutesString + secondsString
}

fun List<AudioBookmark>.toUiModels(): List<BookmarkItem> {
    return map { bookmark ->
        BookmarkItem(
            bookmark.name ?: "บทที่ ${bookmark.sequence} เวลา ${bookmark.duration.formatDuration()}",
            bookmark
        )
    }
}
