package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps the screen in its current orientation until unlockOrientation.
 */
fun Activity.lockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
}

fun Activity.unlockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
