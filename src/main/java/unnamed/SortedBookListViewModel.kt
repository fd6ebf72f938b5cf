package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

abstract class SortedBookListViewModel(
    refId: Int,
    refCategoryId: Int,
    val startPosition: Int,
    val endPosition: Int,
    sortedBookList: kotlin.collections.List<Book>,
    author: String?,
    progress: Int,
    title: String?,
    selected: Boolean,
    editable: Boolean,
    available: Boolean
) : BookItemViewModel(
    refId,
    refCategoryId,
    author,
    progress,
    title,
    available
) {

    val sortedBooks = sortedBookList

    /** The pack's position in the shelf list. */
    val index: Int get() = layoutResId

    init {
        this.itemFlags.selected.set(selected)
        this.itemFlags.editable.set(editable)
        // The sample flag and read progress come only from the first sorted book. With an empty
        // list, both keep their defaults.
        sortedBooks.firstOrNull()?.also {
            this.itemFlags.sample.set(it.getIsSample())
            this.progress.set(
                ManagerRegistry.getMyBookManager().getReadProgress(it)
            )
        }
    }

    val bannerFlags: BannerFlags get() = itemFlags

    val event: EventViewModel get() = itemFlags.config

    val editing: ObservableBoolean get() = itemFlags.editable

    val editMode: ObservableBoolean get() = itemFlags.editable

    val statusText: ObservableField<String> get() = progressText

    val titleText: ObservableField<String> get() = progressText

    /** A sample copy is badged on the shelf. */
    fun hasBadge(): Boolean = itemFlags.sample.get()

    /** Some book of the pack has media files that are not all on the device yet. */
    val isVideoDownloadVisible: Boolean
        get() = sortedBooks.any { it.isMediaFileCountChecked() && !it.isAllMediaFileDownloaded() }
}
