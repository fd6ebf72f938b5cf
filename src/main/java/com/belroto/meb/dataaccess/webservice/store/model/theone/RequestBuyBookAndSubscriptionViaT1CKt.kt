/*
 * Turns books into purchase orders. Each book becomes an order keyed by its subscription package,
 * its bundle item or its plain book id. The list version keeps only the books that produced an
 * order.
 */
package com.belroto.meb.dataaccess.webservice.store.model.theone

import unnamed.Book
import unnamed.BundleItem

fun Book.mapToRequestBuyBookAndSubscriptionViaT1COrder(): RequestBuyBookAndSubscriptionViaT1C.Request.Order? {
    return when {
        // Subscription wins over the bundle flag when both flags are set.
        buyAsSubscription -> RequestBuyBookAndSubscriptionViaT1C.Request.Order(
                subs_package_id = subsPackageId
        )
        buyAsBundle -> {
            // A bundle purchase needs a bundle item; anything else is skipped
            if ( this is BundleItem) {
                RequestBuyBookAndSubscriptionViaT1C.Request.Order(
                        bundle_type_item_id = this.bundleTypeItemId
                )
            } else {
                null
            }
        }
        else -> RequestBuyBookAndSubscriptionViaT1C.Request.Order(
                book_id = bookId
        )
    }
}

/**
 * Output keeps the input order; an empty list, or one holding only skipped bundle entries, gives
 * an empty list.
 */
fun List<Book>.mapToRequestBuyBookAndSubscriptionViaT1COrders(): List<RequestBuyBookAndSubscriptionViaT1C.Request.Order> {
    val orders = mutableListOf<RequestBuyBookAndSubscriptionViaT1C.Request.Order>()

    forEach {
        val order = it.mapToRequestBuyBookAndSubscriptionViaT1COrder()

        if (order!=null) {
            orders.add(order)
        }
    }

    return orders
}
