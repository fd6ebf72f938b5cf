/*
 * Supplies the layout for a tag book main list entry and the models it binds: a header, a retry
 * prompt with a connection-failure message, and loading and retry items.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class ShouldTagBookMainViewModel : TagItemListViewModel(), IBaseAdapterItemViewModel {
    /**
     * Custom getters return the private instances below, so every read yields the same object.
     */
    override val loadingItem: LoadingItemViewModel get() = _loadingItem
    override val tapToRetryItem: TapToRetryItemViewModel get() = _tapToRetryItem
    override fun getLayoutId(): Int = R.layout.should_tag_book_main_layout

    val headerItem = LoadMoreItemViewModel()

    val tapToRetryViewModel = TapToRetryViewModel(
        false,
        localizedText = StringResources.getString(R.string.error_description_connection_failure)
    )

    private val _loadingItem = LoadingItemViewModel()
    private val _tapToRetryItem = TapToRetryItemViewModel()

}
