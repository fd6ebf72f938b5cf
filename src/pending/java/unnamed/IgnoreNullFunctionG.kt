/*
 * Cached when no public constructor fits; copying then yields null.
 */
package unnamed

object IgnoreNullFunctionG: (Throwable) -> Throwable? {
    override fun invoke(it: Throwable): Throwable? {
        return null
    }

}
