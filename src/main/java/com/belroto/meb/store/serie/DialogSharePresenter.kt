/*
 * Builds share links for a book, or for a series when shareSetTagedSeriesLink is set, and hands
 * them to the LinkHandler. Twitter links pass fixed text and the target URL through an encoder as
 * query values. Line links append the URL unencoded, and Facebook is delegated whole.
 */
package com.belroto.meb.store.serie

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import unnamed.BookUrls
import unnamed.LinkHandler
import unnamed.UrlEncodingHelper

class DialogSharePresenter(private val view: LinkHandler, val shareSetTagedSeriesLink: Boolean) :
    IDialogSharePresenter {

    /**
     * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c"; if the charset were rejected, the input
     * is returned unchanged.
     */
    fun encodeUrl(s: String): String =
        try {
            URLEncoder.encode(s, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            s
        }

    override fun onClickShareFacebook(bookName: String, bookId: String) {
        view.shareOnFacebook(bookName, bookId)
    }

    /**
     * Seller-link clicks have no effect.
     */
    override fun onClickShareSellerLink(bookId: String) {
    }

    override fun onClickShareTwitter(bookId: String) {
        val url: String
        if (shareSetTagedSeriesLink) {
            url =
                "https://twitter.com/intent/tweet?text=" + encodeUrl("ซีรีส์แนะนำ") + "&url=" + encodeUrl(
                    BookUrls.getSeriesUrlWithTags(
                        bookId
                    )
                )
        } else {
            url =
                "https://twitter.com/intent/tweet?text=" + UrlEncodingHelper.encode("หนังสือแนะนำ") + "&url=" +
                        UrlEncodingHelper.encode(BookUrls.getBookUrl(bookId))
        }
        view.openShareUrl(url)
    }

    override fun onClickShareLine(bookId: String) {
        val url: String

        if (shareSetTagedSeriesLink) {
            url = "line://msg/text/" + BookUrls.getSeriesUrl(bookId)
        } else {
            url = "line://msg/text/" + BookUrls.getBookUrl(bookId)
        }

        view?.openShareUrl(url)
    }

}
