package unnamed

/**
 * Callback that receives an Event result.
 */
fun interface ResultListener2 {
    fun onResult(event: Event)
}
