/*
 * Sets the book's entry in the shared bookAvailability map to false, skipped when the map is null,
 * then always calls onDone.
 */
package unnamed

class ClearCacheFlagHandler(
    private val bookIdFlag: Int,
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        clearFlagAndNotify()
    }

    fun clearFlagAndNotify() {
        GlobalVariables.bookAvailability
            ?.put(bookIdFlag, false)

        onDone()
    }
}
