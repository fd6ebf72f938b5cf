/*
 * Adapter row that shows the app name from Constants and a line built from appVer. Any two
 * instances count as the same row, and its contents change only when appVer differs.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * this class is for show App name and version text
 */
class AppVersionItem(val appVer: String) : IBaseAdapterItemWithDiffCallback {
    fun getAppName(): String {
        return Constants.APP_NAME
    }
    fun getVersionText() = "for Android Version $appVer"

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is AppVersionItem

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is AppVersionItem && this.appVer == item.appVer
    override fun getLayoutId() = R.layout.setting_end_adapter_item

}
