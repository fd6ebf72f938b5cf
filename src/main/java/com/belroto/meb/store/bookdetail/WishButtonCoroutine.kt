/*
 * Handles a wish-list button press: after a 300 ms delay it sends a wish-list update for the book
 * and copies the returned enabled state onto the menu toggle. Then, on the main dispatcher, it
 * reports either added or removed and shows any label the result carries.
 */
package com.belroto.meb.store.bookdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ManagerRegistry
import unnamed.StringUtils

class WishButtonCoroutine(
    private val impl: BookDetailPresenterImpl,
    private val newState: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        // The request sends `!newState`, an empty title falls back through `orFallback`, and a
        // missing price is sent as -1.0.
        val result = ManagerRegistry.getFollowManager().updateBookWishList(
            impl.initialData.bookId,
            !newState,
            StringUtils.orFallback(impl.initialData.title),
            StringUtils.orDefault(impl.initialData.price, -1.0)
        )
        // The toggle follows the state returned by the manager, not `newState`, so a rejected
        // update leaves the button showing the actual state.
        impl.menuItem.toggleState.set(result.enabled)

        if (result.enabled) {
            withContext(Dispatchers.Main) {
                wishAddedCoroutine(impl)
            }
        } else {
            withContext(Dispatchers.Main) {
                wishRemovedCoroutine(impl)
            }
        }

        // A null label shows no extra notice; the added or removed text above is still shown.
        result.label?.let { message ->
            withContext(Dispatchers.Main) {
                showMessageCoroutine(impl, message)
            }
        }
    }
}
