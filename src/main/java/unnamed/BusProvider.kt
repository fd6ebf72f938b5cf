package unnamed

import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

object BusProvider {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    /**
     * Posts on the main thread, so subscribers get the event there: an event posted from another
     * thread is handed to the main thread first.
     */
    @JvmStatic
    fun post(event: Any) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { post(event) }
            return
        }
        EventBus.getDefault().post(event)
    }

    /**
     * Registers the subscriber once. One already registered, or one whose class has no public
     * @Subscribe method (which greenrobot refuses: nothing would be delivered to it), is let be.
     */
    @JvmStatic
    fun register(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) return
        try {
            EventBus.getDefault().register(subscriber)
        } catch (e: EventBusException) {
        }
    }
}
