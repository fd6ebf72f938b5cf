package unnamed

import androidx.databinding.ObservableField

open class ObservableValue<T> : ObservableField<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** The value under the name the web page screen's state gives it (as a LiveData's). */
    var value: T?
        get() = get()
        set(value) = set(value)
}

typealias ObservableData<T> = ObservableValue<T>
