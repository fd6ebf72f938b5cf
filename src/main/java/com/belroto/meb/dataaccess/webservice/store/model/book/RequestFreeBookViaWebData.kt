/*
 * Holds one nullable Double, book_baht_price, which the init block sets once from the constructor.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class RequestFreeBookViaWebData(book_baht_price: Double?) {
    val book_baht_price: Double?
    init {
        this.book_baht_price = book_baht_price
    }
}
