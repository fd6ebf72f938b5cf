/*
 * Cached for classes with extra instance fields; copying them yields null.
 */
package unnamed

object IgnoreNullFunctionF: (Throwable) -> Throwable? {
        override fun invoke(it: Throwable): Throwable? {
                return null
        }

}
