package unnamed

import androidx.databinding.ObservableBoolean

/**
 * What the shelf's list adapter and its rows' bindings ask of the shelf presenter.
 */
interface ActionItem {
    /**
     * The download of the book at this list position, or null when it has no download task.
     */
    fun getDownloadStatus(index: Int): ShelfDownloadStatus?

    fun getEnabled(): ObservableBoolean?

    fun onItemClick(item: BaseLayoutItem)

    fun onItemLongClick(item: BaseLayoutItem): Boolean

    fun onActionClick(item: DownloadableShelfItem)

    fun onStatusClick(item: DownloadableShelfItem)

    fun onMenuClick(item: ShelfBookItem)

    fun onMenuClick(item: BookPackItem)

    /** A Back cell or row over an opened pack (BackButtonItem in the grid, MyShelfBackButtonList in the list). */
    fun onClickAction(item: BaseLayoutItem)

    fun getBusy(): ObservableBoolean? = getEnabled()

    fun getEditMode(): ObservableBoolean? = getEnabled()

    fun onCoverClick(item: ShelfBookItem) = onItemClick(item)

    fun onCoverLongClick(item: ShelfBookItem): Boolean = onItemLongClick(item)

    fun onBookAction(item: ShelfBookItem) = onActionClick(item)

    fun onEditAction(item: ShelfBookItem) = onMenuClick(item)

    fun onItemClicked(item: ShelfBookItem) = onItemClick(item)

    fun onItemLongClicked(item: ShelfBookItem): Boolean = onItemLongClick(item)

    fun onMenuClicked(item: ShelfBookItem) = onMenuClick(item)

    fun onDownloadClicked(item: ShelfBookItem) = onActionClick(item)

    fun onProgressClicked(item: ShelfBookItem) = onStatusClick(item)

    fun getSelected(): ObservableBoolean? = getEnabled()

    fun getVisible(): ObservableBoolean? = getEnabled()

    fun onClick(item: BaseLayoutItem) = onItemClick(item)

    fun onLongClick(item: BaseLayoutItem): Boolean = onItemLongClick(item)

    fun onClickInfo(item: BaseLayoutItem) = onItemClick(item)

    fun onLongClickBook(item: BaseLayoutItem): Boolean = onItemLongClick(item)

    fun onClickBook(item: BaseLayoutItem) = onItemClick(item)
}
