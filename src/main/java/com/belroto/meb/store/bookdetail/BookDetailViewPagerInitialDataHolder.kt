package com.belroto.meb.store.bookdetail

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

import unnamed.BookDetailPage
import unnamed.DetailSeriesFragment
import unnamed.PageCacheType

/**
 * ViewPager2 page item for book detail, holding series data, book data or both. Series data wins:
 * when present, the page is a DetailSeriesFragment and identity is the seriesId; otherwise the
 * page is a BookDetailMainFragment and identity is the bookId. Either field may be null in the
 * parcel, so both round-trip as nullable Parcelables.
 */
class BookDetailViewPagerInitialDataHolder(
    val seriesData: DetailSeriesInitialData? = null,
    val bookData: BookDetailInitialData? = null
) : Parcelable, BookDetailPage {

    /**
     * Fixed at construction from seriesData and used for every branch below.
     */
    val hasSeries: Boolean = seriesData != null

    /**
     * Reads in the same order writeToParcel writes: series first, then book.
     */
    constructor(source: Parcel) : this(
        source.readParcelable(DetailSeriesInitialData::class.java.classLoader),
        source.readParcelable(BookDetailInitialData::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(seriesData, 0)
        dest.writeParcelable(bookData, 0)
    }

    override fun describeContents() = 0

    /**
     * Two items with series ids 5 and 5 match; a series item never matches a book-only item, even
     * with the same book. When neither has series, both must carry bookData, or the !! throws.
     */
    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        if (item !is BookDetailViewPagerInitialDataHolder) {
            return false
        }
        if (hasSeries != item.hasSeries) {
            return false
        }
        if (hasSeries && item.hasSeries) {
            if (seriesData!!.seriesId != item.seriesData!!.seriesId) {
                return false
            }
        } else {
            if (bookData!!.bookId != item.bookData!!.bookId) {
                return false
            }
        }
        return true
    }

    /**
     * Contents always count as equal, so only an identity change makes the pager replace a page.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return true
    }

    override fun createViewPager2ItemFragment(): Fragment {
        return if (hasSeries) {
            // The series page gets the series name, the seriesId as a string cache value, and
            // seriesFinished as isBundle.
            DetailSeriesFragment.newInstance(
                pageName = seriesData!!.seriesName,
                cacheValue = CacheValue.fromString(seriesData.seriesId.toString()).value,
                pageCache = PageCacheType.SERIESID.data,
                isBundle = seriesData.seriesFinished
            )

        } else {
            BookDetailMainFragment.newInstance(bookData!!)
        }
    }

    /**
     * The holder is already Parcelable, so it serves as its own saved state.
     */
    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder {
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailViewPagerInitialDataHolder> =
            object : Parcelable.Creator<BookDetailViewPagerInitialDataHolder> {
                override fun createFromParcel(source: Parcel): BookDetailViewPagerInitialDataHolder =
                    BookDetailViewPagerInitialDataHolder(source)

                override fun newArray(size: Int): Array<BookDetailViewPagerInitialDataHolder?> =
                    arrayOfNulls(size)
            }
    }
}
