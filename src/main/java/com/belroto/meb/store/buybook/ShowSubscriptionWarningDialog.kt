/*
 * Warns that the user already holds a subscription for this book, with quantity inserted into the
 * Thai message, and asks whether to renew. Only Continue forwards book, subscription and index to
 * the presenter's onClickContinueSubscription; Cancel has no handler. Without a context, no dialog
 * is shown.
 */
package com.belroto.meb.store.buybook

import com.belroto.meb.view.dialog.showAlertDialog

import unnamed.Book
import unnamed.BookSubscription

class ShowSubscriptionWarningDialog(private val view: BuyBookView, private val quantity: Int, private val book: Book, private val subscription: BookSubscription, private val index: Int) : () -> Unit {
    override fun invoke() {
        view.fragment?.context?.let {
            showAlertDialog(
                it,
                title = "ยืนยันการต่ออายุสมาชิก",
                message = "\tคุณรับ subscription ของหนังสือเล่มนี้อยู่แล้ว  และยังเหลือหนังสือที่จะได้รับอีก ${quantity} เล่ม\n" +
                        "\n" +
                        "\tหากต้องการต่ออายุสมาชิกเพิ่ม ให้กด Continue",
                negativeLabel = "Cancel",
                positiveLabel = "Continue",
                onPositiveClicked = {
                    view.presenter?.onClickContinueSubscription(book, subscription, index)
                }
            )
        }
    }
}
