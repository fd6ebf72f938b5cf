package unnamed

/**
 * The notifications of the current user: the status (how many, which read), the list pages for a
 * subscriber, the notification settings and the push token.
 */
interface NotificationManager {
    val status: NotificationStatus

    fun subscribe(subscriber: NotificationSubscriber)

    fun unsubscribe(subscriber: NotificationSubscriber)

    /** Reads the status again and puts the new notifications on top. */
    fun refreshSubscriber(subscriber: NotificationSubscriber)

    /** Loads the next older page. */
    fun refreshCurrentPage(subscriber: NotificationSubscriber)

    /** Marks every notification up to the latest one as read. */
    fun markLatestReceived()

    fun getNotificationSettings(onSuccess: (List<LocalizedText>) -> Unit, onFail: () -> Unit)

    fun setNotificationSettings(settings: List<LocalizedText>, onSuccess: () -> Unit, onFail: (ReviewError) -> Unit)

    fun registerPushToken(firebaseToken: String, onSuccess: () -> Unit, onFail: () -> Unit)
}
