/*
 * Declares an abstract subclass that passes its job argument to the superclass constructor
 * unchanged.
 */
package unnamed

abstract class JobContinuationBase<J : HK0>(job: J) : LK0<J>(job)
