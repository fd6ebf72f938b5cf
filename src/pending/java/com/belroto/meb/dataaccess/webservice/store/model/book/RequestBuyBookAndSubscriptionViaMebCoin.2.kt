package com.belroto.meb.dataaccess.webservice.store.model.book

import unnamed.Book
import unnamed.BundleItem
import unnamed.toInt

/**
 * Builds one BuyOrder per book, in list order; an empty list gives an empty result.
 */
fun List<Book>.mapToBuyOrders(
        promoCode: String,
        isContestItem: Boolean,
        ignoredPromotionQuotaBookIdList: List<Int>): List<BuyOrder> {
    return this.map {
        // A bundle is sent by bundleId with a null bookId, never both.
        val bundleId: Int? = if (it is BundleItem) it.bundleId else null

        val bookId: Int? = if (it !is BundleItem) {
            it.bookId
        } else {
            null
        }

        // Zero or negative subsPackageId means no subscription and is sent as null.
        val subsPackageId: Int? = if (it.subsPackageId > 0) it.subsPackageId else null

        BuyOrder(bookId, subsPackageId, bundleId, null, promoCode, (if (isContestItem) 1 else 0),
                it.buyingPrice.toFloat(), ignoredPromotionQuotaBookIdList.contains(it.bookId).toInt())
    }
}
