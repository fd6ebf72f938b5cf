/*
 * A property delegate that stores a value. Subclasses can veto a change in beforeChange and react
 * to it in afterChange.
 */
package unnamed

abstract class ObservableProperty<T>(initialValue: T) :
    ValueAccessor<Any?, T> {

    var value = initialValue

    open fun beforeChange(property: PropertyReference<*>, oldValue: T, newValue: T): Boolean = true

    abstract fun afterChange(property: PropertyReference<*>, oldValue: T, newValue: T)

    override fun get(thisRef: Any?, property: PropertyReference<*>): T = value

    override fun set(thisRef: Any?, property: PropertyReference<*>, newValue: T) {
        val oldValue = value
        // If beforeChange returns false, the stored value is unchanged and afterChange is skipped.
        if (!beforeChange(property, oldValue, newValue)) return

        value = newValue
        // Runs after the store, so get already returns newValue inside afterChange.
        afterChange(property, oldValue, newValue)
    }
}
