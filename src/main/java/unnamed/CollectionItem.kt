/*
 * Adapter row for a BookCollection, with flags and a title derived from it; rows match by
 * collection id.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class CollectionItem(val collection: BookCollection) : IBaseAdapterItemWithDiffCallback {

    /**
     * These flags are computed once at construction, so later changes to collection are not
     * reflected.
     */
    val isDeletable: Boolean = !collection.isProtected()

    val isAllBooks: Boolean = collection.isAllBooksCollection()

    val isLatestRead: Boolean = collection.isLatestReadCollection()

    fun getCountText(): String =
        StringUtils.getLocalizedPluralString(R.plurals.collection_book_count, collection.bookCount)

    /**
     * Also compares the localized count text, so a changed plural string rebinds even with the
     * same count.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is CollectionItem &&
                item.collection.name == collection.name &&
                item.collection.bookCount == collection.bookCount &&
                item.getCountText() == getCountText()

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is CollectionItem && item.collection.getId() == collection.getId()

    fun getTitle(): String {
        // All-books takes precedence over latest-read; other collections show their own name.
        return when {
            isAllBooks -> StringUtils.getLocalizedString(R.string.all_books_collection_name)
            isLatestRead -> StringUtils.getLocalizedString(R.string.latest_read_collection_name)
            else -> collection.name
        }
    }

    override fun getLayoutId(): Int = R.layout.recyclerview_item_my_collection
}
