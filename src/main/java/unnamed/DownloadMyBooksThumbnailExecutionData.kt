/*
 * Records a thumbnail download's time and succeeded book ids to decide whether requested ids need
 * reloading.
 */
package unnamed

import android.text.format.DateUtils

data class DownloadMyBooksThumbnailExecutionData(
    val timestamp: Long,
    val successDownloadedBookIds: List<Int>
) {
    fun needsReload(toLoadBookIds: List<Int>): Boolean {
        return when {
            !successDownloadedBookIds.containsAll(toLoadBookIds) -> true
            // Even with every requested id present, results older than one hour still force a
            // reload.
            System.currentTimeMillis() - timestamp > DateUtils.HOUR_IN_MILLIS -> true
            else -> false
        }
    }
}
