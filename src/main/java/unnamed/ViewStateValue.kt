/*
 * Pairs a ShelfViewState type with an optional untyped value, null by default.
 */
package unnamed

class ViewStateValue(private val type: ShelfViewState, private val value: Any? = null) {

    fun getValue(): Any? {
        return value
    }

    fun getType(): ShelfViewState {
        return type

    }


}
