/*
 * Passes the book list from a (books, count) pair to a list-only callback and discards the count.
 */
package com.belroto.meb.dataaccess.webservice.store

import unnamed.Book

internal class SearchAllBookSuccessAdapter(private val onSuccess: (List<Book>) -> Unit)
    : (Pair<List<Book>, Int>) -> Unit {

    override fun invoke(result: Pair<List<Book>, Int>) = onSuccess(result.first)
}
