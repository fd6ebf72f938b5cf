/*
 * Header row for a user's settings list, carrying an expandable state and a VIP flag.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class UserHeaderViewModel(
    val userName: String = "",
    val displayName: String = "",
    val profileImageUrl: String = "",
    private val vip: Boolean = true
) : IBaseAdapterItemWithDiffCallback {

    /**
     * Starts collapsed for each instance and is left out of the diff comparison.
     */
    val expanded = ObservableBoolean(false)

    override fun getLayoutId(): Int = R.layout.setting_header_adapter_item

    fun isVip() = vip

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is UserHeaderViewModel

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Contents match on user name, display name and image URL; the VIP flag is not compared.
        return item is UserHeaderViewModel
                && userName == item.userName
                && displayName == item.displayName
                && profileImageUrl == item.profileImageUrl
    }
}
