package unnamed

object NullSubscription : BaseEntity<Int>()
