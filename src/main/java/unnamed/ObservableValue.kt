package unnamed

import androidx.databinding.ObservableField

open class ObservableValue<T> : ObservableField<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

typealias ObservableData<T> = ObservableValue<T>
