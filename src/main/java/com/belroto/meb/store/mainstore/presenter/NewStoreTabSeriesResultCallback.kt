/*
 * Handles the result of a series page request for one cached store section. On success, the series
 * are mapped to books and stored in the section through the presenter. The cache paging state is
 * then updated from the page, and the books are shown at the given position. On failure, the cache
 * state is reset first. An internet failure then shows the section's error state, an empty result
 * shows an empty list, and any other failure changes nothing on screen.
 */
package com.belroto.meb.store.mainstore.presenter

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import unnamed.CachePageType
import unnamed.GetCacheBookData

class NewStoreTabSeriesResultCallback(private val presenter: NewStoreTabPresenterImpl, private val cacheState: GetCacheBookData, private val viewType: CachePageType, private val position: Int) : (Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) -> Unit {
    override fun invoke(it: Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) {
        it.onSuccess(NewStoreTabSeriesSuccessCallback(this))
                .onFail(NewStoreTabSeriesFailCallback(this))
    }

    private class NewStoreTabSeriesFailCallback(private val owner: NewStoreTabSeriesResultCallback) : (UserGetSeriesPage2.Fail) -> Unit {
        override fun invoke(fail: UserGetSeriesPage2.Fail) {
            owner.cacheState.reset()
            if (fail == UserGetSeriesPage2.Fail.InternetFail) {
                owner.presenter.view.showErrorState(owner.viewType)
            } else if (fail == UserGetSeriesPage2.Fail.EmptyItemFail) {
                owner.presenter.view.showBooks(owner.viewType, emptyList(), false)
            }
        }
    }

    private class NewStoreTabSeriesSuccessCallback(private val owner: NewStoreTabSeriesResultCallback) : (UserGetSeriesPage2.Data) -> Unit {
        override fun invoke(it: UserGetSeriesPage2.Data) {
            val fetchedBooks = it.seriesList.map { BookMapper.mapToBook(it) }
            // save cache
            owner.presenter.updateSectionBooks(owner.viewType, fetchedBooks)
            // The cache is updated before showBooks reads fromCache, so the display uses state set
            // by this page.
            owner.cacheState.update(owner.presenter.hasEnoughItems(fetchedBooks, owner.cacheState.resultPerPage), it.firstSortKey, it.lastSortKey)
            // hasMore is read after update, so it reflects this page.
            owner.presenter.view.showBooks(owner.viewType, fetchedBooks, owner.cacheState.fromCache, position = owner.position)
        }

    }
}
