package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableInt

import com.belroto.meb.R

import kotlin.math.roundToInt

class LargeCoverBookPackViewModel : SortedBookListViewModel {
    val title: String
    val progress: ObservableInt

    public constructor(startPosition: Int, endPosition: Int, title: String, pageSize: Int, totalCount: Int, sortedBookList: List<Book>, sortKey: String?, viewMode: Int, filterKey: String?, showPrice: Boolean, showProgress: Boolean, isSelectable: Boolean) : super(startPosition, endPosition, pageSize, totalCount, sortedBookList, sortKey, viewMode, filterKey, showPrice, showProgress, isSelectable) {
        this.title = title
        this.progress = ObservableInt(0)
        val progressObservable = progressObservable
        // Seeds the percentage from the current value, then keeps it in sync through the callback.
        updateProgress(progressObservable.get())
        progressObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val it = sender as ObservableDouble
                updateProgress(it.get())
            }
        })
    }

    override val layoutId: Int
        get() = R.layout.recycler_view_item_my_shelf_book_pack_large_cover
    fun updateProgress(progressValue: Double?) {
        // the fraction is shown as a whole percentage
        val normalized = progressValue.orDefault()
        // A fraction such as 0.456 becomes 46.
        progress.set((normalized * 100f.toDouble()).roundToInt())
    }
}
