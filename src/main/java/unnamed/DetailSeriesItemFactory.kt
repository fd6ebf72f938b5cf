/*
 * Maps a GroupBookModel to a DetailSeriesAdapterItem, either directly through the extension or
 * through the factory object, which delegates to it.
 */
package unnamed

import com.belroto.meb.store.serie.DetailSeriesAdapterItem
import com.belroto.meb.store.serie.DetailSeriesPresenter

/**
 * Author and category are read from the first book, so bookList must not be empty; isFollowing is
 * passed on as hasMoreSeries.
 */
fun GroupBookModel.mapToStoreDetailSeriesCallAdapterItem(isFollowing: Boolean, detailSeriesPresenter: DetailSeriesPresenter) =
        DetailSeriesAdapterItem(
                model = this@mapToStoreDetailSeriesCallAdapterItem,
                nameAuthor = this@mapToStoreDetailSeriesCallAdapterItem.bookList[0].author,
                categoryName = this@mapToStoreDetailSeriesCallAdapterItem.bookList[0].categoryName,
                hasMoreSeries = isFollowing,
                presenter = detailSeriesPresenter)

object DetailSeriesItemFactory {
    fun createDetailSeriesItem(model: GroupBookModel, isFollowing: Boolean, presenter: DetailSeriesPresenter) =
        model.mapToStoreDetailSeriesCallAdapterItem(isFollowing, presenter)
}
