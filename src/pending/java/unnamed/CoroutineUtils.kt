/*
 * Exposes CoroutineState.COROUTINE_SUSPENDED as a static method for Java callers.
 */
package unnamed

open class CoroutineUtils : CoroutineUtilsBase() {
	companion object {
		@JvmStatic
		fun getCoroutineSuspended(): Any = CoroutineState.COROUTINE_SUSPENDED
	}
}
