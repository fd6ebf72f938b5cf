/*
 * Converts nullable subscription data into BookSubscription business models and fills in defaults
 * for missing values. The subscription's publisher field is ignored in favour of the Book's
 * publisherName. Package lists go through toBusinessModels, which converts each entry and prepends
 * one single-issue option priced from the Book.
 */
@file:JvmName("SubscriptionDataKt")

package com.belroto.meb.dataaccess.webservice.store.model

import unnamed.Book
import unnamed.BookSubscription
import unnamed.BookSubscriptionPackage

fun SubscriptionData.toBusinessModel(book: Book): BookSubscription {
    return BookSubscription(
        subs_id ?: 0,
        subs_name ?: "",
        book.publisherName,
        adult_only!=null && adult_only==1,
        packages?.toBusinessModels(book) ?: listOf(),
    )
}

fun List<SubscriptionPackageData>.toBusinessModels(book: Book): List<BookSubscriptionPackage> {
    return this.map { it.toBusinessModel() }.toMutableList().apply {
        // The single-issue option at the book's own prices always comes first
        add(
            0,
            BookSubscriptionPackage(
                -1,
                1,
                "",
                book.priceBaht,
                book.priceDollar,
                book.priceCover,
                false,
                "",
                book.theOneRedeemPrice
            )
        )
    }
}

/**
 * A missing id becomes -1, issue count 1 and each price -1.0, and auto_renew is true only when 1.
 */
fun SubscriptionPackageData.toBusinessModel(): BookSubscriptionPackage {
    return BookSubscriptionPackage(
        subs_package_id ?: -1,
        subs_issue_num ?: 1,
        subs_package_name ?: "",
        subs_price_baht ?: -1.0,
        subs_price_dollar ?: -1.0,
        subs_price_full ?: -1.0,
        auto_renew == 1,
        subs_time ?: "",
        subs_price_t1c ?: -1.0
    )
}
