package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The user row at the top of the settings list: names and profile picture.
 */
class UserHeaderViewModel(
    val username: String,
    val fullName: String,
    val profileImageUrl: String,
    val showAccountInfo: Boolean
) : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId() = R.layout.setting_header_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is UserHeaderViewModel

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is UserHeaderViewModel &&
        item.username == username && item.fullName == fullName && item.profileImageUrl == profileImageUrl
}
