package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A live value that screens observe; set() replaces it on the main thread.
 */
class ListenableValue<T> : MutableLiveData<T>() {
    fun set(value: T) {
        this.value = value
    }
}
