package unnamed
import androidx.databinding.ObservableField

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class BookmarkItem(label: String, val bookmark: ReaderBookmark) :
    IBaseAdapterItemViewModel {
    val label = ObservableField<String>()
    val displayLabel = ObservableField<String>()
    /**
     * Selection state starts unchecked for every new item.
     */
    val checked = ObservableBoolean(false)

    /**
     * The display label starts as a copy of the label, but the two fields are separate and can
     * diverge afterwards.
     */
    init {
        this.label.set(label)
        displayLabel.set(this.label.get())
    }

    /**
     * The page number comes from the end of the bookmark, while the id comes from start().
     */
    val bookmarkPage: Int
        get() = bookmark.end

    val bookmarkId: Int
        get() = bookmark.start

    override fun getLayoutId(): Int {
        return R.layout.reader_bookmark_recycler_item_layout
    }
}
