package unnamed

/**
 * Stateless BaseEvent singleton; every reference is the same instance.
 */
object NoneEvent : BaseEvent()
