/*
 * Sets the menu item's toggled state from whether the initial book is in the wish list.
 */
package com.belroto.meb.store.bookdetail

import unnamed.ManagerRegistry

internal class WishStateCoroutine(val presenter: BookDetailPresenterImpl) {
    suspend fun run() {
        presenter.menuItem.update(toggled = ManagerRegistry.followManager.isInWishList(presenter.initialData.bookId))
    }
}
