/*
 * Asks which format to read the book in and opens it through the view. The positive pdf button
 * passes "meb" to openBookOf, and the negative epub button passes "mpub", each with the screen
 * item. The dialog needs the fragment's activity; without one, nothing appears and the book is not
 * opened.
 */
package com.belroto.meb.store.buybook

import com.belroto.meb.view.dialog.showAlertDialog

import unnamed.Book
import unnamed.ScreenContract

class ShowReadFormatDialog(
    private val view: BuyBookView,
    private val book: Book,
    private val item: ScreenContract
    ) : () -> Unit {
        override fun invoke() {
            view.fragment?.activity?.let {
                showAlertDialog(
                    it,
                    message = "Do you want to read in pdf or epub format?\n\nคุณต้องการอ่านไฟล์แบบ pdf หรือ epub\n(epub จะเป็นไฟล์ที่ปรับขนาดอักษรได้ เหมาะกับมือถือ)",
                    positiveLabel = "pdf",
                    onPositiveClicked = {
                        view.openBookOf(book, "meb", item = item)
                    },
                    negativeLabel = "epub",
                    onNegativeClicked = {
                        view.openBookOf(book, "mpub", item = item)
                    }
                )
            }
        }
}
