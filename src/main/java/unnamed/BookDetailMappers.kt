/*
 * Extension functions that turn book models into the initial data the book detail screen is built
 * from. They also find a book's page position in a LiveData page list, derive an optional promo
 * subscription from that initial data, and convert pages into parcelable holders. The BookItem
 * variant only forwards to the Book variant.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.LiveData

import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder

/**
 * Returns the first page whose bookId matches, or 0 when the LiveData has no value or no page
 * matches; for example, ids [5, 9] give 1 for bookId 9 and 0 for bookId 7, because -1 is replaced.
 */
fun LiveData<List<BookDetailPage>>.indexOfBookId(
    bookId: Int,
): Int = value?.indexOfFirst { it.bookId == bookId }?.takeIf { it >= 0 } ?: 0

/**
 * A null context falls back to GlobalVariables.appContext, and a null title falls back to
 * bookName.
 */
fun Book.mapToBookDetailInitialData(
    title: String? = null,
    context: Context? = null,
    isXlsBook: Boolean? = null,
    isbn: String? = null,
): BookDetailInitialData {
    // A negative buyingPrice becomes a null price, while zero is kept.
    return BookDetailInitialData(
        bookId = bookId,
        isbn = isbn,
        thumbnailUrl = getFullThumbnailPathBaseOnScreenResolution(context ?: GlobalVariables.appContext),
        title = title ?: bookName,
        author = author,
        summary = publisherName,
        isFree = isXlsBook,
        price = buyingPrice.takeIf { it >= 0 },
        category = categoryId to categoryName,
        rating = rating,
        pageCount = ratingCount,
        isNew = isHallBestSeller,
        isOnSale = isHallAward,
        isPreOrder = isHallMovie,
        description = fileType,
        coverUrl = articleCode
    )
}

/**
 * Delegates to the Book mapper with no title or isbn override.
 */
fun BookItem.mapToBookDetailInitialData(
    context: Context? = null,
    isXlsBook: Boolean? = null,
): BookDetailInitialData =
    book.mapToBookDetailInitialData(context = context, isXlsBook = isXlsBook)

/**
 * Returns null whenever publisher is missing.
 */
fun BookDetailInitialData.mapToBookDetailPromo(): Subscription? {
    if (publisher == null) return null

    // Volume wins over rating when both are set.
    return when {
        volume != null -> Subscription.FreeSubscription(publisher, volume)
        rating != null -> Subscription.SpecialPrice(publisher, rating)
        else -> null
    }
}

/**
 * Pages whose holder comes back null are dropped, so the result can be shorter than the input.
 */
fun List<BookDetailPage>.toParcelable():
        List<BookDetailViewPagerInitialDataHolder> = mapNotNull { it.createSavedInstanceDataForBookDetail() }
