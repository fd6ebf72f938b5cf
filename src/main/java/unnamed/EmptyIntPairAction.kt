/*
 * Callback taking two ints, completed and total; does nothing.
 */
package unnamed

internal object EmptyIntPairAction : (Int, Int) -> Unit {
    override fun invoke(completed: Int, total: Int) {}
}
