/*
 * Runs a follow dialog: it turns navigation clicks into calls on a SearchCallback, and it loads
 * and toggles follow states through the follow manager from ManagerRegistry. Each navigation
 * handler closes the dialog before it navigates. A follow toggle first sets the matching
 * observable on the view model, then calls addFollow or removeFollow. Success writes the new flag
 * and posts FollowChangedEvent; failure shows a notice and writes back the flag the item had
 * before the click.
 */
package com.belroto.meb.store.serie

import com.belroto.meb.search.StoreSearchInitialData
import unnamed.FollowInfo
import unnamed.Book
import unnamed.FollowAuthorViewModel
import unnamed.FollowChangedEvent
import unnamed.FollowListError
import unnamed.FollowType
import unnamed.ManagerRegistry
import unnamed.SearchCallback
import unnamed.postBus

/**
 * When suppressNavigation is true, a series click only closes the dialog.
 */
class DialogFollowPresenter(
    val view: SearchCallback,
    private val suppressNavigation: Boolean = false
) : IDialogFollowPresenter {


    /**
     * Passed as the error callback in loadFollowStates, so a failed list load changes no state.
     */
    private object NoOpResultHandler : (FollowListError) -> Unit {
        override fun invoke(resultCode: FollowListError) {
        }
    }

    override fun onCategoryClicked(book: Book) {
        view.dismissFollowDialog()
        view.openCategoryPage(book.categoryId, book.categoryName)
    }

    override fun onAuthorClicked(authorName: String) {
        val searchInitialData = StoreSearchInitialData(
            "authorName",
            authorName,
            false,
            true
        )
        view.dismissFollowDialog()
        view.onSearchRequested(searchInitialData)
    }

    override fun onPublisherClicked(book: Book) {
        view.dismissFollowDialog()
        view.openPublisherPage(book)
    }

    override fun onSeriesClicked(book: Book) {
        view.dismissFollowDialog()
        // Only series navigation checks suppressNavigation; category, author and publisher clicks
        // always navigate.
        if (!suppressNavigation){
            view.openSeriesPage(book.seriesId, book.seriesName)
        }
    }

    fun onFollowChanged(isFollowed: Boolean) {
    }

    override fun followSeriesWithView(seriesId: String, viewFollow: FollowAuthorViewModel) = loadFollowStates(seriesId, viewFollow)

    fun loadFollowStates(seriesId: String, viewFollow: FollowAuthorViewModel) {
        // The four follow flags are read only inside the success callback, after the list request
        // finishes, so isFollowing sees the loaded list.
        ManagerRegistry.getFollowManager().userGetWishAndFollowList(false, {
            viewFollow?.run {
                ManagerRegistry.getFollowManager().run {
                    viewFollow.isAuthorFollowed = isFollowing(FollowType.AUTHOR, viewFollow.followAuthor.id)
                    viewFollow.isPublisherFollowed = isFollowing(FollowType.PUBLISHER, viewFollow.followPublisher.id)
                    viewFollow.isCategoryFollowed = isFollowing(FollowType.CATEGORY, viewFollow.followCategory.id)
                    viewFollow.isSeriesFollowed = isFollowing(FollowType.SERIES, viewFollow.followSeries.id)
                }
            }

            // seriesId must be a decimal integer string, for example "42"; otherwise parseInt
            // throws NumberFormatException inside this callback.
            onFollowChanged(ManagerRegistry.getFollowManager().isInWishList(Integer.parseInt(seriesId)));
        }, NoOpResultHandler)
    }

    override fun onClickFollow(
        isFollowed: Boolean,
        authorInfo: FollowInfo,
        followAuthorViewModel: FollowAuthorViewModel
    ) {
        // Types other than these four set no observable, but the follow or unfollow request is
        // still sent.
        when(authorInfo.type){
            FollowType.CATEGORY -> followAuthorViewModel.categoryObservable.set(true)
            FollowType.AUTHOR -> followAuthorViewModel.authorObservable.set(true)
            FollowType.PUBLISHER -> followAuthorViewModel.publisherObservable.set(true)
            FollowType.SERIES -> followAuthorViewModel.seriesObservable.set(true)
            else -> {}
        }
        // isFollowed is the state before the click: true sends an unfollow request, false sends a
        // follow request.
        if (isFollowed){
                unfollow(authorInfo, followAuthorViewModel)
            }else{

            follow(authorInfo, followAuthorViewModel)
        }
    }

    /**
     * Maps the type to one flag on the view model; any other type leaves the model unchanged.
     */
    internal fun applyFollowState(
        authorInfo: FollowInfo,
        isFollowed: Boolean,
        followAuthorViewModel: FollowAuthorViewModel
    ) {
        when(authorInfo.type){
            FollowType.CATEGORY -> followAuthorViewModel.isCategoryFollowed = isFollowed
            FollowType.AUTHOR -> followAuthorViewModel.isAuthorFollowed = isFollowed
            FollowType.PUBLISHER -> followAuthorViewModel.isPublisherFollowed = isFollowed
            FollowType.SERIES -> followAuthorViewModel.isSeriesFollowed = isFollowed
            else -> {}
        }
    }

    fun follow(
        authorInfo: FollowInfo,
        followAuthorViewModel: FollowAuthorViewModel
    ){

        val followManager = ManagerRegistry.getFollowManager()
        // The flag is written before the event is posted, so listeners of FollowChangedEvent see
        // the new state.
        val succesAction: () -> Unit = {
            applyFollowState(authorInfo, true, followAuthorViewModel)
            postBus(FollowChangedEvent())
        }
        // The failure message is ignored, so every failure shows the same notice, and the flag
        // goes back to false.
        val failurehandler: (String) -> Unit = {
            view.showNotice("No internet connection. Cannot connect to server")
            applyFollowState(authorInfo, false, followAuthorViewModel)
        }
        followManager.addFollow(authorInfo.type, authorInfo.id,authorInfo.name, succesAction,failurehandler)
    }

    fun unfollow(
        authorInfo: FollowInfo,
        followAuthorViewModel: FollowAuthorViewModel
    ){

        val followManager = ManagerRegistry.getFollowManager()
        val succesAction: () -> Unit = {
            applyFollowState(authorInfo, false, followAuthorViewModel)
            postBus(FollowChangedEvent())
        }
        // On failure the flag goes back to true, the state before the unfollow request.
        val failurehandler: (String) -> Unit = {
            view.showNotice("No internet connection. Cannot connect to server")
            applyFollowState(authorInfo, true, followAuthorViewModel)
        }
        followManager.removeFollow(authorInfo.type, authorInfo.id, succesAction,failurehandler)
    }
}
