/*
 * Holds a book id, a package id, baht and dollar prices as Double, and a promotion benefit type.
 * Every field is nullable.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class OrderFailPromotionEnded(
        val book_id: Int?,
        val subs_package_id: Int?,
        val book_baht_price: Double?,
        val book_dollar_price: Double?,
        val promotion_benefit_type: Int?
)
