package unnamed

/**
 * Adds no members to TypedCallable, keeping its result type R.
 */
interface MarkerResult<R> : TypedCallable<R>
