/*
 * Lets Kotlin read and write an ObservableBoolean or ObservableField as a value property through
 * its get and set.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

var ObservableBoolean.value: Boolean
    get() = get()
    set(value) = set(value)

var <T> ObservableField<T>.value: T?
    get() = get()
    set(value) = set(value)
