/*
 * Declares click handlers for moving inactive books to cloud or shelf.
 */
package com.belroto.meb.myshelf.presenter

interface IDialogArchiveActionPresenter {
    fun onClickMoveInactiveBooksToCloud()
    fun onClickMoveInactiveBooksToShelf()
}
