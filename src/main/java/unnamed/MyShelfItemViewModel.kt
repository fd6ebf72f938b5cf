package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

abstract class MyShelfItemViewModel(
    bookId: Int,
    authorId: Int,
    thumbnailFilePath: String,
    bookName: String?,
    pageCount: Int,
    override var index: Int,
    authorName: String?,
    isFavorite: Boolean,
    isRead: Boolean,
    isDownloaded: Boolean
) : BookItemViewModel(
    bookId,
    authorId,
    bookName,
    pageCount,
    authorName,
    isDownloaded
), DownloadableShelfItem {

    val downloading: ObservableBoolean = ObservableBoolean(false)
    val paused: ObservableBoolean = ObservableBoolean(false)
    val progressValue: ObservableInt = ObservableInt(0)

    abstract val coverThumbnailPath: String?

    /**
     * The favorite and read flags are stored in the base class's itemFlags rather than in fields
     * of this class.
     */
    init {
        itemFlags.favorite.set(isFavorite)
        itemFlags.read.set(isRead)
    }

    /**
     * The book id doubles as the adapter item id, so two items for the same book are treated as
     * the same item.
     */
    override fun getItemId(): Int {
        return bookId
    }

    open fun setDownloading(downloading: Boolean) {
        this.downloading.set(downloading)
    }

    open fun setSelected(isSelected: Boolean) {
        this.selected.set(isSelected)
    }

    override fun updateProgress(value: Int) {
        progressValue.set(value)
    }

    /**
     * Created lazily on first use, and the same listener instance is reused for every downloader
     * bound later.
     */
    val downloadProgressListener: ShelfItemDownloadProgressListener by lazy { ShelfItemDownloadProgressListener(this) }

    open fun setDownloader(downloader: Downloader) {
        downloadProgressListener.bind(downloader)
    }

    /**
     * Compares the place in the list and the download and selection state first, then defers to
     * the base comparison, so a change in progress alone counts as a content change, and a book
     * moved by a sort is bound again with the index its taps report.
     */
    override fun isContentSame(other: IBaseAdapterItemViewModel): Boolean {
        return other is MyShelfItemViewModel &&
                index == other.index &&
                selected.get() == other.selected.get() &&
                downloading.get() == other.downloading.get() &&
                paused.get() == other.paused.get() &&
                progressValue.get() == other.progressValue.get() &&
                super.isContentSame(other)
    }
}
