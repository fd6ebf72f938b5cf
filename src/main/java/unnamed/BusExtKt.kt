/*
 * Extension and top-level wrappers around BusProvider: posting goes out on the caller's thread,
 * while register and unregister pass through launchInMain, which runs them at once on the main
 * looper and otherwise hands them to UiScope.launchTask.
 */
@file:JvmName("BusExtKt")

package unnamed

import android.os.Looper

fun Any.postBus() {
    BusProvider.post(this)
}

fun Any.subscribeBus() {
    launchInMain {
        BusProvider.register(this)
    }
}

fun Any.unsubscribeBus() {
    launchInMain {
        BusProvider.getDefault().unregister(this)
    }
}

@JvmName("postBusEvent")
fun postBus(event: Any) = event.postBus()

@JvmName("subscribeBusTarget")
fun subscribeBus(target: Any) = target.subscribeBus()

@JvmName("unsubscribeBusTarget")
fun unsubscribeBus(target: Any) = target.unsubscribeBus()

fun launchInMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        UiScope.launchTask {
            block()
        }
    }
}
