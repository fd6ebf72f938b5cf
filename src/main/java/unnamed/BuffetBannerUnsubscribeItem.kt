/*
 * Adapter item for a subscription banner whose text and flags sit in observable fields, so views
 * bound to them update when updateBanner sets new values. Equality for list diffing is checked
 * through the field objects, and the unsubscribe permission is fixed when the item is built.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BuffetBannerUnsubscribeItem : IBaseAdapterItemWithDiffCallback {

    var isSubscribed = ObservableBoolean(false)
    val expireText = ObservableField("")
    val remainingText = ObservableField("")
    val currentName = ObservableField("")
    var isExpiring = ObservableBoolean(false)

    /**
     * Read once at construction, so a later flag change does not reach an existing item.
     */
    val isUnsubscribeAllowed = !FeatureFlags.instance.isUnsubscribeDisabled()

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return  item is BuffetBannerUnsubscribeItem
                && item.currentName == this.currentName
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BuffetBannerUnsubscribeItem
                && item.expireText == expireText
                && item.isSubscribed == isSubscribed
                && item.remainingText == remainingText
    }

    /**
     * Pushes every value into the observable fields, which notifies bound views.
     */
    fun updateBanner(subscribed: Boolean, expireDateLable: String, count: Int, currentName: String, expiring: Boolean) {
        isSubscribed.set(subscribed)
        // The count follows a fixed label and a newline.
        expireText.set("${"\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e43\u0e19\u0e1a\u0e38\u0e1f\u0e40\u0e1f\u0e15\u0e4c \n"}$count เล่ม")
        // The date label follows a fixed prefix.
        remainingText.set("หมดอายุ $expireDateLable")

        this.currentName.set(currentName)
        isExpiring.set(expiring)
    }

    override fun getLayoutId() = R.layout.buffet_banner_detail_unsubscribe_adapter_item
}
