/*
 * Callback taking completed and total counts; ignores both.
 */
package unnamed

internal object EmptyCountPairAction : (Int, Int) -> Unit {
    override fun invoke(completed: Int, total: Int) {}
}
