package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build

object ServiceStarter {

    /**
     * From Android 8 a service started from the background must become a foreground service, so
     * it is started as one there.
     */
    fun start(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
