package unnamed

/**
 * Returns the completion unchanged.
 */
fun <T> probeCoroutineCreated(completion: nH0<T>): nH0<T> {
    return completion
}

// Intentionally empty.
fun onFrameEnter(frame: nH0<*>) {
}

// Intentionally empty.
fun onFrameExit(frame: nH0<*>) {
}
