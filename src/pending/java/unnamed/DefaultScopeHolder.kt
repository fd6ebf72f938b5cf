/*
 * Holds one DelayProvider, fetched from ScopeDefaults when the object is first accessed.
 */
package unnamed

object DefaultScopeHolder {
    val DEFAULT: DelayProvider = ScopeDefaults.getDelay()

    fun getDefault() = DEFAULT
}
