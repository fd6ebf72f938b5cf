/*
 * Tracks the app's activities and memory signals once registerCallbacks attaches it to the
 * Application. Activity starts and stops keep a count of started activities. When that count stays
 * at zero for half a second, the tracker marks the app as in the background. The last resumed
 * activity is exposed as currentActivity. When the UI is hidden, the error URL in MyBindingAdapter
 * is cleared.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager

import com.belroto.meb.view.MyBindingAdapter

class AppLifecycleTracker(private val application: Application) :
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Goes up on each start and down on each stop, so it is zero only when nothing is started. For
     * example, A started, B started, A stopped leaves 1.
     */
    private var startedActivityCount = 0

    var currentActivity: Activity? = null
        private set

    private var inBackground = false

    private var hasResumed = false
    private val handler = Handler(Looper.getMainLooper())

    fun registerCallbacks() {
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    fun unregisterCallbacks() {
        application.unregisterActivityLifecycleCallbacks(this)
        application.unregisterComponentCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        if (!hasResumed) {
            hasResumed = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isInteractive: Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            @Suppress("DEPRECATION")
            powerManager.isScreenOn
        } else {
            powerManager.isInteractive
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--

        if (startedActivityCount == 0) {
            // Sometimes when switching between activites, `startedActivityCount` is 0 for a momment, so wait until we are sure not switching activities
            handler.postDelayed({
                // Checked again after the delay: if another activity started in the meantime, the
                // count is above zero and the background flag is left as it was.
                if (startedActivityCount == 0) {
                    inBackground = true
                }
            }, 500)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // Only the UI-hidden trim level clears the error URL; every other level, including
        // stronger memory pressure, is ignored here.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            MyBindingAdapter.clearErrorUrl()
        }
    }
}
