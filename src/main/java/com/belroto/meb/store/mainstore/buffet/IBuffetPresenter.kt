/*
 * Merges four presenter contracts and adds actions for buffet detail, a book list by view type,
 * and retry.
 */
package com.belroto.meb.store.mainstore.buffet

import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import com.belroto.meb.store.mainstore.buffet.adapteritem.IBuffetDetailBannerPresenter
import com.belroto.meb.store.mainstore.buffet.viewmodel.IBuffetButtonPresenter
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import unnamed.BundleInfo
import unnamed.ViewType

/**
 * The banner and button contracts both declare onClickBuyOrSubScribeBundle, so one implementation
 * serves both.
 */
interface IBuffetPresenter : INewStoreTabPresenter, IStoreBookCellPresenter, IBuffetDetailBannerPresenter, IBuffetButtonPresenter {
    fun showBuffetDetail(book: BundleInfo)
    fun showBookList(viewType: ViewType)
    fun onRetry()
}
