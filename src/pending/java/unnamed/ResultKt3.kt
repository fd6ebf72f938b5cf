/*
 * A success returns its value; a failure returns CompletedWithException wrapping the exception.
 */
package unnamed

fun <T> Result<T>.toState(): Any? =
    if (isSuccess) getOrThrow() else CompletedWithException(exceptionOrNull()!!)
