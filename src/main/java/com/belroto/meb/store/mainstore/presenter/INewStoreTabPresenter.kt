/*
 * Declares the full presenter contract for a store tab by merging the section presenters its list
 * items call into, plus one load method per section. Several click entry points are defaults that
 * just call a load method, so overriding that load changes those clicks too. For example,
 * onNewEntryClick and onNewEntryMoreClick both reach loadNewEntry, and onFreeClick and
 * openFreeAudioList both reach loadFree. adultShown is false unless an implementer overrides it.
 */
package com.belroto.meb.store.mainstore.presenter

import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMenuHitPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMiniBannerPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizePresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBannerPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookGroupPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreSuggestCategoryGroupPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import unnamed.AdapterItemRegistry
import unnamed.PickedCommentPresenter
import unnamed.CategoryShortcutListener
import unnamed.ViewType

interface INewStoreTabPresenter : IStoreSuggestCategoryGroupPresenter,
        AdapterItemRegistry,
        IStoreBannerPresenter,
        CategoryShortcutListener,
        IStoreBookCellPresenter,
        IPersonalizePresenter,
        IBaseRecyclerViewFragmentPresenter,
        IMiniBannerPresenter,
        ITapToRetryBookCellPresenter,
        IMenuHitPresenter,
        IStoreBookGroupPresenter,
        IBuyBookPresenter,
        PickedCommentPresenter {
    fun reload()
    fun cancelCountTimer()
    fun loadBestSeller()
    fun loadYouMayAlsoLike()
    fun loadBanners()
    fun loadMagazine()
    fun loadNonFiction()
    fun loadLightNovel()
    fun loadShortcuts()
    fun loadNewEntry()
    fun loadPromotionBooks()
    fun loadPickComments()
    fun loadChapterCartoon()
    fun loadFree()

    fun onNewEntryClick() = loadNewEntry()

    fun onNewEntryMoreClick() = loadNewEntry()

    fun onYouMayLikeClick() = loadYouMayAlsoLike()

    fun onFreeClick() = loadFree()

    fun openFreeAudioList() = loadFree()

    val adultShown: Boolean get() = false
    fun clearBundles()
    /**
     * Loads the next page of the shortcut section with this id.
     */
    fun loadShortcutSection(index: Int)
    fun loadCacheBooks(viewType: ViewType, position: Int = -1)
    /**
     * bookId and seriesId both default to null, so callers pass whichever one identifies the item;
     * the outcome comes back through onSuccess or onFail.
     */
    fun addIgnoreBookToServer(bookId: Int? = null, seriesId: Int? = null, onSuccess: () -> Unit, onFail: () -> Unit)
    /**
     * showLoading defaults to true, so callers must pass false to refresh without it.
     */
    fun loadData(refresh: Boolean, showLoading: Boolean = true)
}
