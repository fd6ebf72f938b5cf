package unnamed

/**
 * Marks a one-argument method that EventBus calls with each posted event its parameter accepts.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe
