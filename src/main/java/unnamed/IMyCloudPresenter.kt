package unnamed

import com.belroto.meb.notification.TapToRetryPresenter

/**
 * My Cloud presenter contract; it also carries TapToRetryPresenter, so an implementer must
 * supply both sets of members.
 */
interface IMyCloudPresenter : BaseView, TapToRetryPresenter {

    fun attachView(view : MyCloudView)
    fun showFilter(filter : MyCloudBackItem)
    fun deleteDetail(item : MyCloudBookItem)
    fun showDetail(detail : MyCloudBookPackItem)
    /**
     * Returns a Boolean so the caller can tell whether the action was consumed.
     */
    fun handleAction(action : BaseMenuItem) : Boolean
    fun updateDetailFree(item : MyCloudBookItem)
    fun removeDetail(item : MyCloudBookPackItem)
    fun updateDetail(detail : MyCloudBookPackItem)
    fun showEmpty()
    /**
     * Takes isSuccess so the refresh indicator can end differently on failure.
     */
    fun setRefreshing(isSuccess : Boolean)
    fun onBackPressed() : Boolean
    fun showRetry()
    fun hideLoading()
    fun onDestroy()



}
