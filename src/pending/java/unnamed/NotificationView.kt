package unnamed

import com.belroto.meb.notification.TapToRetryPresenter

/**
 * Screen contract for notifications; it also carries TapToRetryPresenter, so an implementer must
 * supply both sets of members.
 */
interface NotificationView : BaseView, TapToRetryPresenter {

    fun showLoading()
    fun showBookList(bookList : NotificationList)
    fun showFilter(filter : NotificationFilter)
    fun showItem(item : NotificationItem)
    fun showDetail(detail : NotificationDetail)
    /**
     * Returns a Boolean so the caller can tell whether the action was consumed.
     */
    fun handleAction(action : NotificationAction) : Boolean
    fun removeItem(item : NotificationItem)
    fun removeDetail(item : NotificationDetail)
    fun updateDetail(detail : NotificationDetail)
    fun showEmpty()
    /**
     * Takes isSuccess so the refresh indicator can end differently on failure.
     */
    fun setRefreshing(isSuccess : Boolean)
    fun isLoading() : Boolean
    fun showRetry()
    fun hideLoading()
    fun onDestroy()



}
