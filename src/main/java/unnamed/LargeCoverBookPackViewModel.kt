/*
 * Row model for a book pack shown with a large cover, titled with the given book name. It mirrors
 * the inherited progressObservable, which holds a fraction, into progressValue as a whole
 * percentage. The constructor seeds progressValue from the current value, then a property-change
 * callback repeats the conversion on each later change.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableInt

import com.belroto.meb.R

import kotlin.math.roundToInt

class LargeCoverBookPackViewModel : SortedBookListViewModel {
    override val title: String?
    val progressValue: ObservableInt

    public constructor(id: Int, position: Int, bookName: String?, sortMode: Int, packIndex: Int, sortedBooks: List<Book>, thumbnailPath: String?, thumbnailEdition: Int, borrowExpiredDate: String?, isNormalBorrow: Boolean, isPromotionBorrow: Boolean, isMagazine: Boolean) : super(id, position, sortMode, packIndex, sortedBooks, thumbnailPath, thumbnailEdition, borrowExpiredDate, isNormalBorrow, isPromotionBorrow, isMagazine) {
        this.title = bookName
        this.progressValue = ObservableInt(0)
        val progressObservable = progressObservable
        updateProgress(progressObservable.get())
        // The callback casts the sender to ObservableDouble, so it expects progressObservable to
        // be one.
        progressObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val it = sender as ObservableDouble
                updateProgress(it.get())
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.recycler_view_item_my_shelf_book_pack_large_cover
    /**
     * A null input falls back through orDefault. For example, 0.456 becomes 45.6 and is rounded to
     * 46.
     */
    fun updateProgress(progressValue: Double?) {
        // the fraction is shown as a whole percentage
        val normalized = progressValue.orDefault()
        this.progressValue.set((normalized * 100f.toDouble()).roundToInt())
    }
}
