/*
 * Builds and shows a centered message dialog with a link-colored title and three buttons. The
 * buttons open the book through the presenter, close the whole screen, or just dismiss. The
 * presenter object is created before build() returns, so it cannot hold the fragment directly.
 * Instead, the AtomicReference is filled once build() returns, and each handler dismisses whatever
 * fragment it then holds. Button labels come from localized string resources, and the dialog uses
 * the dialog_get_sample_book layout.
 */
package com.belroto.meb.store.buybook

import android.view.Gravity

import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper

import java.util.concurrent.atomic.AtomicReference

import unnamed.Book
import unnamed.TitleDialogFragment
import unnamed.GetSampleViewModel
import unnamed.ScreenContract
import unnamed.getLocalizedString

/**
 * Message dialog with read, shelf and keep-shopping buttons. The read button appears only when
 * both book and item are non-null.
 */
class ShowMessageAndOpenBookDialogTask(
        private val view: BuyBookView,
        private val title: String,
        private val book: Book?,
        private val item: ScreenContract?,
        private val message: String) : () -> Unit {
    override fun invoke() {
        val dialog = AtomicReference<TitleDialogFragment?>()
        dialog.set(null)

        dialog.set(TitleDialogFragment.Builder()
                .setGravity(Gravity.CENTER)
                .setTitleTextColor(ThemeBindingHelper.linkColor())
                .setTitle(title)
                .setData(GetSampleViewModel(
                        hasReadButton = book != null && item != null,
                        message = message,
                        textReadButton = getLocalizedString(R.string.read_now_text),
                        textGotoShelfButton = getLocalizedString(R.string.back_to_my_shelf_text),
                        textKeepShoppingButton = getLocalizedString(R.string.continue_shopping_text)),
                        R.layout.dialog_get_sample_book,
                        object : IGetSampleDialogPresenter {
                            override fun onClickOpenBook() {
                                // Checked again because the captured values are nullable; when
                                // either is null the button is hidden and this does nothing.
                                if (book != null && item != null) {
                                    // Opening through the presenter leaves isSample at false, and
                                    // the dialog is dismissed only after that call returns.
                                    view.presenter?.onClickOpen(book, item = item)
                                    dialog.get()?.dismiss()
                                }
                            }

                            override fun onClickGoToShelf() {
                                // Going to the shelf closes the buy-book fragment first and then
                                // dismisses the dialog.
                                view.closeFragment()
                                dialog.get()?.dismiss()
                            }

                            override fun onClickKeepShopping() {
                                dialog.get()?.dismiss()
                            }
                        })
                .build())


        // With no fragment or fragment manager, nothing is shown and the reference keeps an
        // unshown dialog.
        view.fragment?.fragmentManager?.let { dialog.get()?.show(it, "") }
    }
}
