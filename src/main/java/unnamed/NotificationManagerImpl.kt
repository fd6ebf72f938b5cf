/*
 * Keeps the current user's notification status, polls it, and pages notification messages for one
 * subscriber at a time. Every status fetch goes through fetchNotificationStatus, which stores the
 * new status, posts NewNotificationEvent and resets the polling scheduler. The poll callback
 * refetches the status and refreshes the current subscriber when unreadCount is positive. Message
 * pages come from fetchNotificationMessages sorted by descending id. loadNotifications walks pages
 * forward, collecting ids above a lower bound, while getNotificationOnCurrentPage walks pages
 * downward and hands items to the subscriber on the Main dispatcher. The subscriber's visible and
 * hasMore flags make repeated refresh, subscribe and page calls return early while a request is
 * outstanding.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.notification.NotificationAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Manager which controls notification service on client side.
 * Manager is responsible for notification status check and loading messages from server.
 * Manager interacts with view layer with NotificationSubscriber
 *
 * The notification might not be actual, use refresh function to refresh notification status
 */
class NotificationManagerImpl private constructor(val userManager: UserManager) : NotificationManager {
    /**
     * The constructor is private, so instances are obtained only through this companion, which
     * receives the constructor reference.
     */
    companion object : ParameterizedLazy<NotificationManager, UserManager>(::NotificationManagerImpl)

    /**
     * Replaced as a whole by successful status fetches and by markLatestReceived; callers outside
     * can only read it.
     */
    override var status = NotificationStatus()
        private set
    /**
     * Set by subscribe and read by the polling callback to decide whom to refresh.
     */
    internal var currentSubscriber: NotificationSubscriber? = null

    private val retryController: PollingScheduler = PollingScheduler(onPollingCall = {
        val id = userId
        if (id != null) {
            // Poll failures are ignored; the subscriber refresh runs only after the new status is
            // stored and shows unread items.
            fetchNotificationStatus(id,
                    failed = {},
                    success = {
                        if (status.unreadCount > 0) {
                            currentSubscriber?.let {
                                refreshSubscriber(it)
                            }
                        }
                    })
        }
    })

    /**
     * The id of the current user in User model
     */
    private val userId: Int? get() = userManager.getUserId()?.toInt()

    init {
        // The initial status fetch and polling start only when AppConfig.isDisabled is false; with
        // no current user nothing is fetched.
        if (!AppConfig.isDisabled) {
            // Read once here because the getter queries UserManager on every access.
            val id = userId
            if (id != null) {
                // Polling starts only after the first successful fetch, so a failed first fetch
                // leaves it stopped.
                fetchNotificationStatus(id,
                        failed = {},
                        success = {
                            retryController.startPolling()
                        })
            }
        }
    }

    override fun refreshSubscriber(subscriber: NotificationSubscriber) {
        // visible works as an in-flight marker: it is set before the request, and the failure path
        // clears it after asking the subscriber to refresh.
        if (subscriber.state.visible) return
        val id = this.userId ?: return
        subscriber.state.visible = true
        fetchNotificationStatus(id,
                failed = {
                    subscriber.refresh()
                    subscriber.state.visible = false
                },
                success = RefreshNotificationAction(this, subscriber)
        )
    }

    override fun unsubscribe(subscriber: NotificationSubscriber) {
        // Clears the reference whichever subscriber is passed in.
        currentSubscriber = null
    }

    override fun refreshCurrentPage(subscriber: NotificationSubscriber) {
        // hasMore doubles as a busy flag; getNotificationOnCurrentPage clears it when its fetch
        // succeeds or fails.
        if (!subscriber.state.hasMore) {
            subscriber.state.hasMore = true
            getNotificationOnCurrentPage(subscriber)
        }
    }

    internal fun loadNotifications(
            notifications: MutableList<NotificationBusinessModel> = mutableListOf(),
            isNextPage: Boolean = false,
            maxId: Int,
            minId: Int,
            pageNo: Int,
            onSuccess: (List<NotificationBusinessModel>) -> Unit,
            onFail: () -> Unit
    ) {
        val userId = this.userId ?: return
        val bookId = userManager.getToken() ?: return

        // An empty id range returns without calling either callback, for example maxId 50 with
        // minId 50.
        if (maxId <= minId) {
            return
        }

        var page = pageNo
        // isNextPage is true only on the recursive calls, so the first request uses pageNo and
        // each later one uses the next page.
        if (isNextPage) {
            page = pageNo + 1
        }
        val now = DateUtil.now().time.toString()
        // Example: minId 20 and page ids 30, 25, 18 keep 30 and 25 as new and give newMinId 30.
        // With maxId 40 the next page is fetched using minId 30; with maxId 30 onSuccess receives
        // the list.
        fetchNotificationMessages(page, bookId, userId, now, success = {
            val notReloadNotifications = it.filter { it.id > minId }
            var newNotifications = mutableListOf<NotificationBusinessModel>()
            notReloadNotifications.forEach { newNotifications.add(it.copy(isNew = true)) }
            if (newNotifications.isEmpty()) {
                if (it.isNotEmpty()) {
                    // A non-empty page with nothing newer moves on to the next page with the same
                    // bounds; an empty page ends the load with onFail below.
                    loadNotifications(notifications, true, maxId, minId, page, onSuccess, onFail)

                }else {
                    onFail()
                }
                return@fetchNotificationMessages
            }
            val newMinId = it.maxByOrNull { it.id }?.id ?: minId
            notifications.addAll(newNotifications)
            if (notifications.size > 1) {
                // Keeps the accumulated list newest first across pages.
                notifications.sortByDescending { it.id }
            }
            if (maxId > newMinId) {
                loadNotifications(notifications, true, maxId, newMinId, page, onSuccess, onFail)
            }else {
                onSuccess(notifications)
            }

        }, failed = onFail)
    }

    override fun getNotificationSettings(onSuccess: (List<LocalizedText>) -> Unit, onFail: () -> Unit) {
        // Without a token neither callback is called.
        val bookId = userManager.getToken() ?: return
        NotificationAPI.userGetNotificationSetting(bookId,
                onSuccess, onFail)
    }

    override fun setNotificationSettings(settings: List<LocalizedText>, onSuccess: () -> Unit, onFail: (ReviewError) -> Unit) {

        // The connectivity check comes before the token lookup. Offline reports UnknownError,
        // while a missing token calls neither callback.
        if (!NetworkUtils.isConnected()) {
            onFail(ReviewError.UnknownError)
            return
        }
        userManager.getToken()?.let {bookId ->
            NotificationAPI.userSetNotificationSetting(bookId, settings,
                onSuccess = onSuccess,
                onFail = ResultWrapperAdapter(onFail)
            )
        }
    }

    override fun registerPushToken(firebaseToken: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        // Every early return here exits silently without calling onSuccess or onFail.
        if (AppConfig.isDisabled) {
            return
        }
        val currentUser = userManager.getCurrentUser() ?: return
        val userId = currentUser.serverId ?: return
        val bookId = currentUser.token ?: return
        NotificationAPI.userRegisterPushToken(firebaseToken, bookId, userId, GlobalVariables.getEncodedDeviceId(), ErrorMessageAdapter(onSuccess), ThrowableCallbackAdapter(onFail))
    }

    override fun subscribe(subscriber: NotificationSubscriber) {
        if (subscriber.state.hasMore) return
        // Only a subscriber that is not already loading becomes the current subscriber.
        currentSubscriber = subscriber
        subscriber.state.hasMore = true
        // The launch is not tied to any lifecycle scope, so it outlives the caller.
        GlobalScope.launch(block = SubscribeNotificationCoroutine(this, subscriber))
    }

    internal fun getNotificationOnCurrentPage(subscriber: NotificationSubscriber, previousNotifications: List<NotificationBusinessModel> = listOf()) {
        val state = subscriber.state
        val userId = userManager.getUserId()?.toInt() ?: return
        val bookId = userManager.getToken() ?: return

        // Pages are read downward: each successful fetch decrements state.page, so a recursive
        // call loads the previous page.
        val page = state.page

        val now = DateUtil.now().time.toString()
        fetchNotificationMessages(page, bookId, userId, now, {
            var mergedNotifications = previousNotifications.toMutableList()
            state.page -= 1
            state.hasMore = false
            val unreadCount = status.unreadCount
            // markLatestReceived is sent only once, on the first page processed while refreshing
            // is false.
            if (!state.refreshing) {
                markLatestReceived()
                state.refreshing = true
            }
            it.map { i ->
                if (state.offset < i.id) {
                    state.offset = i.id
                }
                if (state.limit < page) {
                    state.limit = page
                }
                // isNew uses the unreadCount snapshot and the running pageSize counter. With
                // unreadCount 3 and pageSize starting at 0, the first three items mapped are new
                // and later ones are not.
                val newStatus = (unreadCount > 0 && state.pageSize < unreadCount)
                state.pageSize += 1
                i.copy(isNew = newStatus)
            }.let { notificationListInPage ->
                if (notificationListInPage.isEmpty() && state.page > 0) {
                    // While pages remain, an empty page triggers another fetch with state.page
                    // already decremented, and the collected previous items are passed along.
                    getNotificationOnCurrentPage(subscriber, mergedNotifications)
                    return@let
                }
                // While enabled, pages shorter than 10 items are merged and the next page is
                // fetched. Setting enabled to false below makes later short pages be delivered on
                // their own.
                if (notificationListInPage.size < 10 && state.page > 0 && state.enabled) {
                    mergedNotifications.addAll(notificationListInPage)
                    getNotificationOnCurrentPage(subscriber, mergedNotifications)
                    return@let
                }
                // selected tells the subscriber whether lower pages remain.
                state.selected = state.page > 0
                if (mergedNotifications.isEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) { subscriber.appendItems(notificationListInPage) }
                }else {
                    // The merged list is delivered as copies, so the subscriber does not share
                    // instances with mergedNotifications.
                    GlobalScope.launch(Dispatchers.Main) {
                        // The last page is appended inside the Main coroutine, just before
                        // delivery.
                        mergedNotifications.addAll(notificationListInPage)
                        subscriber.appendItems(mergedNotifications.map { it.copy() })
                    }
                }
                state.enabled = false
            }
        },{
            // On failure the busy flag is cleared so a later refresh can retry.
            state.hasMore = false
            GlobalScope.launch(Dispatchers.Main) { subscriber.refresh() }
        })
    }


    internal fun fetchNotificationStatus(
            userId: Int,
            failed: () -> Unit,
            success: () -> Unit) {
        // Offsets are derived from the user id in steps of 100000, 10000 and 1000
        val messagePageOffset = ceil(userId / 100_000.0).toInt()
        // Example: userId 12345 gives 1, 2 and 13 for the three values.
        val messageOffset = ceil(userId / 10_000.0).toInt()
        val limitPage = ceil(userId / 1000.0).toInt()
        val now: String = DateUtil.now().time.toString()

        // The scheduler is reset both when a request starts and again after a successful response.
        retryController.resetPolling()

        NotificationAPI.getNotificationStatus(
            segment1 = messagePageOffset,
            segment2 = messageOffset,
            segment3 = limitPage,
            segment4 = userId,
            version = now,
            onFail = { _, _, _ ->
                failed()
            },
            onSuccess = { notificationStatus: NotificationStatus ->
                status = notificationStatus
                NewNotificationEvent().postBus()
                success()
                retryController.resetPolling()
            }
        )
    }

    private fun fetchNotificationMessages(
            pageNo: Int,
            bookId: String,
            userId: Int,
            now: String,
            success: (List<NotificationBusinessModel>) -> Unit,
            failed: () -> Unit
    ) {
        // Same rounding-up scheme as the status fetch. The page number is split by 100000 and 100,
        // so pageNo 250 gives 1 and 3.
        val userLimit =  ceil(userId / 1000.0).toInt()
        val userOffset = ceil(userId / 10000.0).toInt()
        val userPageOffset =  ceil(userId / 100_000.0).toInt()
        val messagePageOffset =  ceil(pageNo / 100_000.0).toInt()
        val messageOffset = ceil(pageNo / 100.0).toInt()

        NotificationAPI.getNotificationMessage(
                bookId,
                userPageOffset,
                userOffset,
                userLimit,
                userId,
                messagePageOffset,
                messageOffset,
                pageNo,
                now,
                { _, _, _ ->
                    failed()
                },
                { notificationList ->
                    success(notificationList.asSequence().sortedByDescending { it.id }.toList())
                }
        )
    }

    /**
     * The id is captured before the request. Status changes only on success, and failures are
     * ignored.
     */
    override fun markLatestReceived() {
        val userId = userId ?: return
        val bookId = userManager.getToken() ?: return

        val latestReceiveId = status.latestId
        NotificationAPI.setLatestReceivedId(userId.toString(), bookId, latestReceiveId.toString(),
            onSuccess = {
                status = status.copy(latestReceiveId = latestReceiveId)
            },
            onFail = {}
        )
    }
}
