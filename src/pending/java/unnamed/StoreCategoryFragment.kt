package unnamed

import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager
import com.belroto.meb.store.storecategory.presenter.IStoreCacheCategoryPresenter

class StoreCategoryFragment : AbstractStoreDetailFragment(R.layout.store_cache_category_fragment) {
    
    /**
     * Header rows (date filter and the not-found view) span the full grid width; every other item
     * takes one span.
     */
    class CategorySpanSizeLookup(private val spanCount: Int, private val fragment: StoreCategoryFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A null adapter or items list falls through to a span of 1.
            val item = fragment.adapter?.items?.get(position)
            return when (item) {
                is DateFilterAdapterItem -> spanCount
                is ContentNotFoundStoreViewModel -> spanCount
                else -> 1
            }
        }
    }

    class LoadingFlagResetAction(private val bookCellItem: BookCellItem) : () -> Unit {
        override fun invoke() {
            bookCellItem.loadingState.set(false)
        }
    }

    class LoadingFlagClearAction(private val bookCellItem: BookCellItem) : () -> Unit {
        override fun invoke() {
            bookCellItem.loadingState.set(false)
        }
    }

    class CategoryListChangedCallback(private val presenter: IStoreCacheCategoryPresenter, private val fragment: StoreCategoryFragment) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reacts only to property id 1; other property changes are ignored.
            if (propertyId == 1) {
                fragment.adapter?.updateItemWithDiffCallback(presenter.getCategoryItems().itemList)
                fragment.finishLoading()
                // The empty flag is only cleared here, never set back to true, so an empty list
                // leaves it as it was.
                if (!presenter.getCategoryItems().itemList.isEmpty())
                    fragment.viewModel.isContentEmpty.set(false)
            }
        }

    }

}
