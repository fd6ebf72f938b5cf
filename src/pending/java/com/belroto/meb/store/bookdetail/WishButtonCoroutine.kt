package com.belroto.meb.store.bookdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.Dispatchers2
import unnamed.ManagerRegistry
import unnamed.StringUtils

class WishButtonCoroutine(
    private val impl: BookDetailPresenterImpl,
    private val newState: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The 300 ms pause runs before the request on every tap.
        delay(300L)
        val result = ManagerRegistry.getFollowManager2().updateWish(
            impl.initialData.bookId,
            !newState,
            StringUtils.orFallback(impl.initialData.title),
            StringUtils.orDefault(impl.initialData.price, -1.0)
        )
        // The toggle follows what the server reports, not the state that was asked for.
        impl.menuItem.toggleState.set(result.isAdded)

        if (result.isAdded) {
            withContext(Dispatchers2.main()) {
                wishAddedCoroutine(impl)
            }
        } else {
            withContext(Dispatchers2.main()) {
                wishRemovedCoroutine(impl)
            }
        }

        // A server message, when present, is shown after the toast.
        result.message?.let { message ->
            withContext(Dispatchers2.main()) {
                showMessageCoroutine(impl, message)
            }
        }
    }
}
