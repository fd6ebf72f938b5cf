package com.belroto.meb.store.serie

import unnamed.FollowInfo
import unnamed.Book
import unnamed.FollowAuthorViewModel

interface IDialogFollowPresenter {
    fun onCategoryClicked(book: Book)
    fun onAuthorClicked(authorName: String)
    fun onPublisherClicked(book: Book)
    fun onSeriesClicked(book: Book)
    /**
     * followType carries the type, id and name of the target.
     */
    fun onClickFollow(isFollowed: Boolean, followType: FollowInfo, followAuthorViewModel: FollowAuthorViewModel)

    /**
     * Reads the follow states of the dialog's rows once the follow lists are fresh.
     */
    fun followSeriesWithView(seriesId: String, viewFollow: FollowAuthorViewModel)
}
