/*
 * Loads a book's detail page and fills it in. The `isBookLoaded` flag is set first so that a
 * second call returns at once, and it is cleared again on both the error and success paths. When
 * the initial data has enough details, a preview is shown before the store manager fetches the
 * book. A failure becomes a localized message shown through `ShowResultCoroutine`. A success binds
 * the book to the title, cover and menu items, builds the card list, updates the list on the main
 * dispatcher, and then starts the thumbnail, wish-state, rating and comment loads.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.R
import com.belroto.meb.facebook.FacebookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BookDetailFailure
import unnamed.BookDetailMapper
import unnamed.mapToBookDetailPromo
import unnamed.CommentRepository
import unnamed.BackgroundScope
import unnamed.ManagerRegistry
import unnamed.StringUtils

class LoadPageCoroutine(
    private val impl: BookDetailPresenterImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns when a load is already running or a book is already stored. Setting the flag on
        // the next line blocks a second invocation until one of the exit paths clears it; this
        // early return leaves the flag as it was.
        if (impl.isBookLoaded() || impl.getBook() != null) return
        impl.setIsBookLoaded(true)
        impl.viewModel.emptyViewVisible.set(false)
        // A view model that already has a placeholder and a selection gets its content items
        // cleared instead of receiving a preview, so `listVisible` is left untouched in that case.
        if (impl.viewModel.hasPlaceholderAndSelection()) {
            impl.viewModel.clearContentItems()
        } else if (impl.initialData.hasDetails) {
            // Initial data full enough to show the title and cover cards at once (the preview);
            // this touches views, so it must run on the main dispatcher.
            withContext(Dispatchers.Main) {
                ShowItemsCoroutine(impl).run()
            }
            impl.viewModel.listVisible.set(false)
        }
        // The cover item is selected before the request is made, so the selection does not depend
        // on whether the fetch succeeds.
        impl.viewModel.selection.set(impl.coverItem)
        val apiManager = ManagerRegistry.getStoreManager()
        // The promo built from the initial data goes along with the request. The same mapping,
        // checked for null further down, decides whether promo cards are built.
        val response = apiManager.getBookDetailById(impl.initialData.bookId, impl.initialData.mapToBookDetailPromo())

        if (response.error != null) {
            impl.setIsRetryAvailable(true)
            // Every failure case is given a message: `Other` carries its own text, and `NoNetwork`
            // and `RequestFailure` share the network error string.
            val message = when (response.error) {
                BookDetailFailure.InvalidInput ->
                    StringUtils.getLocalizedString(R.string.book_detail_error_input_invalid)
                BookDetailFailure.BookNotEnableOrDeleted ->
                    StringUtils.getLocalizedString(R.string.book_detail_error_not_enabled)
                BookDetailFailure.QueryNotFound ->
                    StringUtils.getLocalizedString(R.string.not_found_book)
                BookDetailFailure.InvalidResponse ->
                    StringUtils.getLocalizedString(R.string.book_detail_error_server_error)
                BookDetailFailure.NoNetwork, BookDetailFailure.RequestFailure ->
                    StringUtils.getLocalizedString(R.string.book_detail_error_network_error)
                is BookDetailFailure.Other ->
                    response.error.message
                BookDetailFailure.PromoUsed ->
                    StringUtils.getLocalizedString(R.string.book_detail_error_promo_code_was_used)
            }
            withContext(Dispatchers.Main) {
                ShowResultCoroutine(impl, response, message).run()
            }
            // Clearing the flag after the error is shown, together with `isRetryAvailable` set to
            // true, lets a later call run the whole load again.
            impl.setIsBookLoaded(false)

            return
        }

        // The code assumes `book` is present whenever `error` is null; the `!!` throws if both are
        // null.
        val book = response.book!!
        impl.setIsRetryAvailable(false)

        // Store book object
        impl.setBook(book)
        impl.titleItem.bind(book)
        impl.coverItem.bind(book)
        // The menu gets three states: free when `bahtPrice` is exactly 0.0, already owned, and
        // already in the wish list, each read for the initial book id.
        impl.menuItem.update(
            book.bahtPrice == 0.0,
            ManagerRegistry.getMyBookManager().hasBook(impl.initialData.bookId),
            ManagerRegistry.getFollowManager().isInWishList(impl.initialData.bookId)
        )

        // The wish-list state is refreshed on its own launcher so a slow reply never delays the page.
        BackgroundScope.launch {
            WishStateCoroutine(impl).run()
        }

        // Update UI
        val promoCode = impl.initialData.mapToBookDetailPromo() != null
        // `promoCode` is passed in two argument positions, and ownership is read again from the
        // manager here rather than reused from the menu update.
        val items = BookDetailMapper.createCards(
            book,
            impl.isSignedIn(),
            impl,
            promoCode,
            promoCode,
            ManagerRegistry.getMyBookManager().hasBook(impl.initialData.bookId),
            impl.menuItem
        ).toMutableList()
        // Add top cards
        if (!impl.initialData.hasDetails) {
            // Title and cover cards go at indexes 0 and 1 only when the preview did not already
            // show them.
            items.add(0, impl.titleItem)
            // Cards returned by `createCards` shift down by two, so a card that came back at index
            // 0 ends up at index 2.
            items.add(1, impl.coverItem)
            impl.viewModel.listVisible.set(false)
        }
        impl.viewModel.let {
            it.title.set(book.title)
            // The list update runs on the main dispatcher and this method waits for it to finish.
            // The thumbnail load is then launched in the caller's scope, so it runs alongside the
            // rest of this method.
            withContext(Dispatchers.Main) {
                ListUpdateCoroutine(it, impl, book, items).run()
            }
            scope.launch {
                ThumbnailLoadCoroutine(impl, book).run()
            }
        }
        FacebookManager.facebookViewContent(book)
        // The callback receives the same `items` list that was just handed to the list update.
        CommentRepository.fetchUserRating(impl.initialData.bookId, UserRatingCallback(items))

        impl.loadPickedComment()
        impl.loadComments()
        // The flag is cleared right after the comment loads are started, which allows a new page
        // load once a book is stored only if `getBook()` is null again.
        impl.setIsBookLoaded(false)
    }
}
