/*
 * Throws the exception held by a Result2.Failure and lets other values pass; also wraps a
 * throwable as a failure.
 */
package unnamed

internal fun Any?.throwOnFailure() {
    if (this is Result2.Failure) throw this.exception
}

internal fun createFailure(exception: Throwable): Any = Result2.Failure(exception)
