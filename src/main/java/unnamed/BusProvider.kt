package unnamed

object BusProvider {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)

    @JvmStatic
    fun register(subscriber: Any) = EventBus.getDefault().register(subscriber)
}
