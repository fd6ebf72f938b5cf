/*
 * A store book list model that extends the shared list model with a store-specific empty item and
 * an optional date filter item.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.ContentNotFoundType

class StoreBookListModel(
        var filterEnabled: Boolean,
        showHeader: Boolean,
        bookType: ViewType,
        currentFilterMode: String,
        private val hideFilter: Boolean
) : BookListModel(bookType, showHeader, true) {

    /**
     * Built once from the constructor values, so later reassigning filterEnabled does not change
     * this item.
     */
    private val filterItem = DateFilterAdapterItem(currentFilterMode, filterEnabled)

    override val emptyItem: EmptyViewItem = EmptyViewItem(
            text = StringUtils.getLocalizedString(R.string.empty_store_no_book_title),
            subText = StringUtils.getLocalizedString(R.string.empty_store_no_book_description),
            type = ContentNotFoundType.Store
    )

    fun updateFilterTitle(title: String) {
        filterItem.getCurrentMode().value = title
    }


    override fun initItem() {
        super.initItem()

        // The filter is added after the base items, and only when it is not hidden and the company
        // config is not TRI.
        if (!hideFilter && AppConfig.COMPANY != "TRI") {
            item.add(filterItem)
        }
    }
}

typealias BookListModel = StoreBookListViewModel
typealias EmptyViewItem = ContentNotFoundStoreViewModel

