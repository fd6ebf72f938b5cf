package com.belroto.meb.store.bookdetail

import unnamed.ManagerRegistry

internal class LoadPageStatusCoroutine(val presenter: BookDetailPresenterImpl) {
    suspend fun run() {
        // Refreshes the menu's wish-list state from the follow manager.
        presenter.menuItem.update(wishList = ManagerRegistry.followManager.isInWishList(presenter.initialData.pendingCount))
    }
}
