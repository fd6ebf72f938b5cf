package com.belroto.meb.store.buybook

import com.belroto.meb.view.dialog.showAlertDialog

import unnamed.Book
import unnamed.ScreenContract

/**
 * Tells the user the promotion period has ended and the book can't be opened; Buy this Book hands
 * book and item to the presenter.
 */
class CannotOpenBookDialog(private val view: BuyBookView, private val book: Book, private val item: ScreenContract) : () -> Unit {
    override fun invoke() {
        // Shows nothing when the fragment has no context.
        view.fragment?.context?.let {
            showAlertDialog(
                    it,
                    title = "Cannot Open Book",
                    message = "Cannot Open Book. \n\nไม่สามารถเปิดหนังสือได้ " +
                            "เนื่องจากระยะโปรโมชันได้สิ้นสุดลงแล้ว " +
                            "กรุณาซื้อเล่มเต็มเพื่อเปิดอ่าน",
                    negativeLabel = "Cancel",
                    positiveLabel = "Buy this Book",
                    onPositiveClicked = {
                        view.presenter?.onClickBuyBook(book, item)
                    }
            )
        }
    }
}
