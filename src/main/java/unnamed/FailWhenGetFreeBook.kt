/*
 * ResultBase subtype carrying the FreeBookFailure for a failed free-book fetch.
 */
package unnamed

data class FailWhenGetFreeBook(
    val fail: FreeBookFailure
) : ResultBase()
